package com.yandex.passport.internal.ui.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * A web page of the account's service in a screen of its own ([WebCaseType]): it starts at the
 * case's page and ends as done (RESULT_OK) when the page goes to the case's end address; back ends
 * it as cancelled.
 */
internal class WebViewActivity : AppCompatActivity() {

    companion object {
        private const val KEY_WEB_CASE = "passport-web-case"
        private const val KEY_DATA = "passport-web-case-data"
        private const val KEY_ENVIRONMENT = "passport-environment"
        private const val KEY_THEME = "passport-theme"

        fun createIntent(
            environment: Environment,
            context: Context,
            theme: PassportTheme,
            webCase: WebCaseType,
            data: Bundle,
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(KEY_ENVIRONMENT, environment.integer)
            .putExtra(KEY_THEME, theme.name)
            .putExtra(KEY_WEB_CASE, webCase.name)
            .putExtra(KEY_DATA, data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webCase = WebCaseType.valueOf(checkNotNull(intent.getStringExtra(KEY_WEB_CASE)) { "no web case" })
        val data = intent.getBundleExtra(KEY_DATA) ?: Bundle()
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                finishAt(webCase, data, request.url)

            override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                finishAt(webCase, data, Uri.parse(url))
            }
        }
        setContentView(webView)
        webView.loadUrl(webCase.startUrl(data))
    }

    /** Ends the screen as done where [url] is the case's end; true then. */
    private fun finishAt(webCase: WebCaseType, data: Bundle, url: Uri): Boolean {
        if (!webCase.isFinish(data, url)) return false
        if (!isFinishing) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        return true
    }
}
