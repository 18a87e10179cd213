package com.yandex.passport.sloth.ui.webview

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import ui.webview.DispatchRunnable

/**
 * Runs work on the sloth screen's web view: each block is posted to the web view's queue and
 * skipped if the screen's [lifecycle] is destroyed by the time it runs.
 */
class WebViewController(val lifecycle: Lifecycle, val webView: WebView) {

    fun withWebView(block: (WebView) -> Unit) {
        webView.post(DispatchRunnable(this, block, webView))
    }
}
