package com.yandex.mobile.ads.impl

import android.content.Context

/** Sends a tracking URL as it is, through the SDK's [UrlRequestManager]. */
internal class SimpleUrlTracker(context: Context) : UrlTracker {
    private val appContext: Context = context.applicationContext

    override fun track(url: String) {
        UrlRequestManager.getInstance(appContext).sendUrl(url)
    }
}
