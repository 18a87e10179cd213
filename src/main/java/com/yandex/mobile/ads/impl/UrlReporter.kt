package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Tracks an event URL of an ad for [reporter] and [handler] (UrlTrackingExecutor.reportEvent).
 * No member of [Reporter] or [EventHandler] is called by any file yet, so the URL is only sent.
 */
internal class UrlReporter(
    context: Context,
    private val reporter: Reporter,
    private val handler: EventHandler,
    private val trackerFactory: TrackerFactory,
) : UrlTracker {
    override fun track(url: String) {
        trackerFactory.create().track(url)
    }
}
