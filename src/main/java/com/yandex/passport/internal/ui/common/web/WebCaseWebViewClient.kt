/*
 * Drives a web case's WebView. Each navigation is classified by classifyUrl as allowed, external,
 * external-and-cancel or blocked. Load and SSL failures switch the screen to an error layout
 * through WebViewController. The hasError flag links those failures to onPageFinished, so a failed
 * page keeps showing its error instead of the web view. A URL matching the case's start URL goes
 * to webCase.onReturnUrl and is never loaded.
 */
package com.yandex.passport.internal.ui.common.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import com.yandex.passport.R
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.util.isTestModeOnForTrack
import com.yandex.passport.internal.util.pTrack
import com.yandex.passport.internal.util.startActivitySafely
import logging.LogLevel
import logging.Logger
import java.util.Locale

internal class WebCaseWebViewClient(
    val activity: Activity,
    val webCase: WebResult<*>,
    val viewController: WebViewController,
    val eventReporter: EventReporter,
    val urlChecker: WebUrlChecker
) : WebViewClient() {

    /**
     * Holds the URL most recently started or intercepted; handleLoadError compares against it to
     * tell main-page failures from failures of other resources.
     */
    var lastUrl: String? = null
    /**
     * Set by load and SSL errors and cleared by onPageStarted and reloadClick; while it is true,
     * onPageFinished leaves the error layout showing.
     */
    var hasError = false

    override fun onPageFinished(view: WebView, url: String) {
        // The finished page becomes visible only if no error was recorded since the last page
        // start.
        if (!hasError) viewController.ui.run {
            errorLayout.isVisible = false
            progressView.isVisible = false
            webView.isVisible = true
            webView.requestFocus()
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Page started: $url")
        }

        lastUrl = url
        webCase.onPageStarted(url)
        // Cleared when a new page starts; an error for this load is reported after this point, so
        // it is not lost.
        hasError = false
        if (classifyUrl(url) != WebUrlChecker.UrlAction.ALLOWED)
            view.stopLoading()
    }

    /**
     * API 23+ callback; it passes the request URL along as the failing URL.
     */
    @TargetApi(23)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val url = request.url.toString()
        handleLoadError(error.errorCode, url)
    }

    @Suppress("deprecation")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        handleLoadError(errorCode, failingUrl)
    }

    /**
     * The second argument is the failing URL. If it differs from lastUrl, for example a failed
     * image inside the page, the error is only reported, with no UI change and hasError left
     * alone.
     */
    fun handleLoadError(errorCode: Int, errorDescription: String) {
        if (errorDescription != lastUrl) {
            eventReporter.reportWebResourceLoadError(errorCode, errorDescription)
            return
        }
        when (errorCode) {
            // These four WebViewClient codes count as network problems; every other code shows the
            // generic unknown-error message.
            ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT, ERROR_IO -> {
                webCase.onError(WebResult.ErrorType.NETWORK)
                viewController.showError(R.string.passport_error_network)
                eventReporter.reportWebNetworkError(errorCode, errorDescription)
            }
            else -> {
                webCase.onError(WebResult.ErrorType.UNKNOWN)
                viewController.showError(R.string.passport_reg_error_unknown)
                eventReporter.reportWebUnknownError(Throwable("errorCode=$errorCode url=$errorDescription"))
            }
        }
        // Set last so that the onPageFinished that follows does not reveal the failed page over
        // the error layout.
        hasError = true
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling aborts the load instead of continuing past the certificate error, and the SSL
        // error screen is shown.
        handler.cancel()
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onReceivedSslError: error=$error")
        }
        webCase.onError(WebResult.ErrorType.SSL)
        viewController.showError(R.string.passport_login_ssl_error)
        hasError = true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (Logger.isEnabled())
            Logger.log(LogLevel.DEBUG, null, "shouldOverrideUrlLoading: $url")

        // Recorded before any check, so a later load error for this same URL counts as a main-page
        // failure.
        lastUrl = url

        // In test mode, a URL that fails the pTrack match is refused with a toast and never
        // loaded.
        if (isTestModeOnForTrack() && !pTrack.matcher(url).find()) {
            Toast.makeText(activity, R.string.passport_error_track_invalid, Toast.LENGTH_SHORT).show()
            return true
        }

        // Non-http(s) URLs are handed to the system as ACTION_VIEW intents; true keeps the WebView
        // from trying to load them.
        if (!URLUtil.isNetworkUrl(url)) {
            activity.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        // Checked before classification, so the return URL reaches the web case even when
        // classifyUrl would block it.
        if (webCase.isSameUrl(url)) {
            webCase.onReturnUrl(url)
            return true
        }

        // Returning false lets the WebView load the URL; true means the navigation was handled
        // here.
        return when (classifyUrl(url)) {
            WebUrlChecker.UrlAction.ALLOWED -> {
                webCase.loadUrl(url)
                false
            }
            // A missing handler activity is swallowed silently; true is still returned, so the
            // page never loads inside the WebView.
            WebUrlChecker.UrlAction.EXTERNAL -> {
                val intent = Intent(Intent.ACTION_VIEW, CommonUrl.toUri(url))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                true
            }
            WebUrlChecker.UrlAction.EXTERNAL_AND_CANCEL -> {
                val intent = Intent(Intent.ACTION_VIEW, CommonUrl.toUri(url))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                true
            }
            WebUrlChecker.UrlAction.BLOCKED -> true
        }
    }

    /**
     * API 24+ overload; it delegates to the string version so both paths share the same rules.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return shouldOverrideUrlLoading(view, url)
    }

    fun classifyUrl(url: String): WebUrlChecker.UrlAction = with(urlChecker) {
        val amUrl = webCase.webAmUrl()
        // Despite its name, this holds the lowercased scheme, not the whole URL.
        val lowerCaseUrl = CommonUrl(url).getScheme().lowercase(Locale.US)
        if (lowerCaseUrl == "https" || lowerCaseUrl == "http") {
            val userInfo = CommonUrl(url).getUserInfo().lowercase(Locale.US)

            // Matches "youtube." plus a TLD, optionally preceded by single-character labels, e.g.
            // "m.youtube.com" gives EXTERNAL.
            if (Regex("^(?:[a-z0-9]\\.)*youtube\\.[a-z]+$").matches(userInfo)) {
                return WebUrlChecker.UrlAction.EXTERNAL
            }

            val host = CommonUrl(url).getHost()?.lowercase(Locale.US)
            if (host != null) {
                // An empty path makes all the contains checks below false.
                val path = Uri.parse(url).path ?: ""
                // ссылки на оферту должны открываться во внешнем браузере
                if (Regex("^yandex(?:-team)?\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$").matches(userInfo) && (path.contains("/legal/") || path.contains("/support/")) ||
                    // ссылки на оферту на странице about должны открываться во внешнем браузере
                    Regex("^id.yandex(?:-team)?\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$").matches(userInfo) && path.contains("/about") ||
                        allowOpenInExternalBrowser.matches(url)
                ) {
                    return WebUrlChecker.UrlAction.EXTERNAL
                }
            }
        }

        // The same http/https guard as above, now checking the trustedSocial pattern together with
        // restoration paths.
        if (CommonUrl(url).getScheme().lowercase(Locale.US) == "http" || CommonUrl(url).getScheme().lowercase(Locale.US) == "https") {
            val userInfo = CommonUrl(url).getUserInfo().lowercase(Locale.US)
            val host = CommonUrl(url).getHost()?.lowercase(Locale.US)
            if (host != null) {
                val path = Uri.parse(url).path ?: ""
                // двухфакторка и восстановление пароля должны открываться во внешнем браузере
                if (userInfo.matches(WebUrlChecker.trustedSocial) && (path.contains("/restoration/semi_auto") || path.contains("/restoration/twofa"))) {
                    return WebUrlChecker.UrlAction.EXTERNAL_AND_CANCEL
                }
            }
        }
        // Allow-list for https only: the user info must equal the am URL's user info, one of two
        // fixed names, or match trustedSocial; anything else is BLOCKED.
        return when {
            // обработка webview https://
            CommonUrl(url).getScheme().lowercase(Locale.US) != "https" -> WebUrlChecker.UrlAction.BLOCKED
            CommonUrl(url).getUserInfo().equals(CommonUrl(amUrl).getUserInfo(), ignoreCase = true) -> WebUrlChecker.UrlAction.ALLOWED
            CommonUrl(url).getUserInfo().equals("webauth-ext.yandex.net", ignoreCase = true) -> WebUrlChecker.UrlAction.ALLOWED
            CommonUrl(url).getUserInfo().equals("passport.toloka.ai", ignoreCase = true) -> WebUrlChecker.UrlAction.ALLOWED
            CommonUrl(url).getUserInfo().lowercase(Locale.US).matches(WebUrlChecker.trustedSocial) -> WebUrlChecker.UrlAction.ALLOWED
            else -> WebUrlChecker.UrlAction.BLOCKED
        }
    }
}
