package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/** The web view of the in-ad browser: JavaScript on, pages zoomable and fitted to the screen. */
@SuppressLint("SetJavaScriptEnabled")
internal class BrowserWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
    }
}
