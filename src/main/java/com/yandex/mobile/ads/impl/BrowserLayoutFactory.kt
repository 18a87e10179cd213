/*
 * Builds the in-app browser layout from an intent: it reads the target URL extra, creates the web
 * view and a horizontal container, and hands them with a title view, progress bar and URL-open
 * checker to BrowserLayoutView. It returns null when no URL is supplied or the web view cannot be
 * created.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.Intent
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout

internal class BrowserLayoutFactory : BrowserLayoutProvider {

    override fun createBrowserLayout(
        context: Context,
        rootLayout: RelativeLayout,
        browserLayoutListener: BrowserLayoutListener,
        eventController: EventController,
        intent: Intent,
        window: Window,
        adShowRequest: AdShowRequest?,
    ): BrowserLayout? {
        val url = intent.getStringExtra("extra_browser_url")
        // Both a missing extra and an empty string mean there is nothing to open, so the caller
        // gets null instead of a layout.
        if (url.isNullOrEmpty()) {
            return null
        }

        try {
            // Any Throwable from constructing the web view is turned into MediaRenderException,
            // which the outer catch swallows, so a failing web view also ends in the final null
            // return.
            val webView: BrowserWebView = try {
                BrowserWebView(context)
            } catch (e: Throwable) {
                throw MediaRenderException()
            }
            val layout = LinearLayout(context)
            // The container gets the fixed id 1 and a horizontal orientation before being passed
            // to BrowserLayoutView.
            layout.id = 1
            layout.orientation = LinearLayout.HORIZONTAL
            layout.setBackgroundColor(BrowserColors.getBackgroundColor())

            val titleView = BrowserViewFactory.createTitleView(context)
            val progressBar = BrowserViewFactory.createProgressBar(context)
            val policy = UrlOpenPolicy()
            val listener = UrlOpenChecker(policy)
            return BrowserLayoutView(
                context,
                rootLayout,
                browserLayoutListener,
                window,
                url,
                webView,
                layout,
                titleView,
                progressBar,
                listener
            )
        } catch (ignore: MediaRenderException) {
        }

        return null
    }
}
