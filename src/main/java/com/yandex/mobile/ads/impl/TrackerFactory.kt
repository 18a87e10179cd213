package com.yandex.mobile.ads.impl

import android.content.Context

/** Makes the tracker that a [UrlReporter] sends its URL through. */
internal class TrackerFactory(private val context: Context) {
    fun create(): UrlTracker = SimpleUrlTracker(context)
}
