package com.yandex.passport.internal.ui.authsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.internal.ui.BaseActivity

/**
 * Runs the payment authorization in a web page when no native client app can: the page is opened
 * at the auth flow url (already signed in as the account), and the flow counts as done once the
 * page goes to the web flows' return path ("closewebview"), which ends the screen with RESULT_OK.
 * Leaving the page earlier ends it with RESULT_CANCELED.
 */
internal class PaymentAuthWebActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authFlowUrl = checkNotNull(intent.getStringExtra(KEY_AUTH_FLOW_URL)) { "no auth flow url" }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                checkFinished(request.url)
        }
        setContentView(webView)
        if (savedInstanceState == null) {
            setResult(Activity.RESULT_CANCELED)
            webView.loadUrl(authFlowUrl)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    /** True (and the screen ends) when [url] is the return path of the flow. */
    private fun checkFinished(url: Uri): Boolean {
        if (url.lastPathSegment != RETURN_PATH) return false
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    /** What the screen is opened with. */
    class Properties(val authFlowUrl: String) {

        fun asIntent(context: Context): Intent =
            Intent(context, PaymentAuthWebActivity::class.java).putExtra(KEY_AUTH_FLOW_URL, authFlowUrl)

        class Builder {
            private var authFlowUrl: String? = null

            fun setAuthFlowUrl(authFlowUrl: String) = apply { this.authFlowUrl = authFlowUrl }

            fun build() = Properties(checkNotNull(authFlowUrl) { "authFlowUrl must be set" })
        }
    }

    companion object {
        private const val KEY_AUTH_FLOW_URL = "passport-payment-auth-flow-url"
        private const val RETURN_PATH = "closewebview"

        @JvmStatic
        fun propertiesBuilder() = Properties.Builder()
    }
}
