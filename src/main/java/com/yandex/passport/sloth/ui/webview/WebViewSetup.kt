package com.yandex.passport.sloth.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** Prepares the sloth screen's web view for the sign-in pages: scripts and storage on, the screen's clients set. */
internal class WebViewSetup {

    @SuppressLint("SetJavaScriptEnabled")
    fun setUp(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}
