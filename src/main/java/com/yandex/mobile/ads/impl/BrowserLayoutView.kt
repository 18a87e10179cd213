/*
 * Builds the whole in-ad browser screen in its constructor, so nothing needs calling afterwards.
 * The title view goes into the top bar. The top bar, progress bar and web view then stack in one
 * vertical column that fills the root layout. The web view gets the URL-open checker as its client
 * and a chrome client that updates the progress bar and title, then starts loading.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The in-ad browser: a top bar (the layout, with the page title) over the loading progress and the
 * web view, put into the ad activity's root layout; the web view loads the URL at once.
 */
internal class BrowserLayoutView(
    context: Context,
    rootLayout: RelativeLayout,
    private val browserLayoutListener: BrowserLayoutListener,
    private val window: Window,
    url: String,
    private val webView: BrowserWebView,
    topBar: LinearLayout,
    private val titleView: TextView,
    private val progressBar: ProgressBar,
    urlOpenChecker: UrlOpenChecker,
) : BrowserLayout {

    init {
        topBar.addView(titleView)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(topBar, LinearLayout.LayoutParams(MATCH, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(progressBar, LinearLayout.LayoutParams(MATCH, LinearLayout.LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 gives the web view all the height left under the top bar and
        // progress bar.
        content.addView(webView, LinearLayout.LayoutParams(MATCH, 0, 1f))
        rootLayout.addView(content, RelativeLayout.LayoutParams(MATCH, MATCH))
        // The URL stands as the title until the page reports a non-empty title of its own.
        titleView.text = url
        webView.webViewClient = urlOpenChecker
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar shows below 100 and hides at 100 or more. A later load that reports less
                // than 100 shows it again.
                progressBar.visibility = if (newProgress < 100) ProgressBar.VISIBLE else ProgressBar.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!title.isNullOrEmpty()) titleView.text = title
            }
        }
        // Both clients are set before loading, so the first page's progress and title reach them.
        webView.loadUrl(url)
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
