package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.Intent
import android.view.Window
import android.widget.RelativeLayout

/** Builds the in-ad browser that the ad activity shows for the URL that its intent carries. */
internal interface BrowserLayoutProvider {
    fun createBrowserLayout(
        context: Context,
        rootLayout: RelativeLayout,
        browserLayoutListener: BrowserLayoutListener,
        eventController: EventController,
        intent: Intent,
        window: Window,
        adShowRequest: AdShowRequest?,
    ): BrowserLayout?
}

/** Hears the in-ad browser (no member is called yet). */
internal interface BrowserLayoutListener

/** The in-ad browser that an ad activity shows (no member is called yet). */
internal interface BrowserLayout
