package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The SDK's web view for an ad's MRAID media. It can load the media's page ahead of showing it
 * and tells its [PreloadListener] once, when the page has loaded or has failed to.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class MraidWebView(context: Context) : WebView(context) {

    interface PreloadListener {
        fun onPreloaded()

        fun onPreloadFailed()
    }

    private var preloadListener: PreloadListener? = null

    /** Passes the ad's show state and the web view's visibility to the listeners of the native ad. */
    val webViewController = MraidWebViewController()

    init {
        settings.javaScriptEnabled = true
        webViewClient = PreloadClient()
    }

    fun setPreloadListener(listener: PreloadListener?) {
        preloadListener = listener
    }

    fun preloadUrl(url: String) {
        loadUrl(url)
    }

    @Suppress("UNNECESSARY_SAFE_CALL") // WebView's constructor may report a visibility before this class is set up
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) webViewController?.onVisibilityChanged(visibility)
    }

    private fun takeListener(): PreloadListener? = preloadListener.also { preloadListener = null }

    private inner class PreloadClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            takeListener()?.onPreloaded()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) takeListener()?.onPreloadFailed()
        }
    }
}

/** Creates the MRAID web view; null where the system's web view can't be created. */
internal class SafeMraidWebViewFactory {
    fun createMraidWebView(context: Context): MraidWebView? =
        try {
            MraidWebView(context)
        } catch (error: Throwable) {
            null
        }
}

/** A native ad's media that a web view shows: the URL of its page, if it has one. */
internal class NativeMedia(val url: String?)
