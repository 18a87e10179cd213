package com.yandex.mobile.ads.impl

import android.webkit.WebViewClient

/** Hears the errors of a web page that the SDK shows, by code. */
interface ErrorHandler {
    fun handleError(errorCode: Int)
}

/** Hears the adtune page (the ad's "about this ad" page) in its web view. */
interface AdtuneWebViewListener {
    fun onAdtuneRendered()

    fun onAdtuneClosed()

    /** A link of the page that no adtune handler takes. */
    fun onUrl(url: String)
}

/** One of the SDK's own links that the adtune page calls. */
interface AdtuneHandler {
    fun canHandle(scheme: String?, host: String?): Boolean

    fun handle()
}

/** Runs [action] for the SDK's link `mobileads://[host]` (the scheme of the SDK's page links, as "closeDialog"). */
class AdtuneHandlerEntry(private val host: String, private val action: Runnable) : AdtuneHandler {
    override fun canHandle(scheme: String?, host: String?): Boolean = scheme == "mobileads" && host == this.host

    override fun handle() = action.run()
}

/** Whether a web view's error code (a WebViewClient error, or an HTTP status) means the page failed. */
class AdtuneErrorChecker {
    fun isError(errorCode: Int): Boolean = errorCode <= WebViewClient.ERROR_UNKNOWN || errorCode >= 400
}
