package com.yandex.mobile.ads.impl

import android.content.Context

/** Sends the tracking URLs that an ad break holds for an event ("breakStart", "breakEnd", "error"). */
internal class AdBreakEventReporter(context: Context) {
    private val trackingUrlSender = TrackingUrlSender(context)

    fun reportEvent(trackingProvider: TrackingProvider, eventName: String) {
        val urls = trackingProvider.getTrackingEvents()[eventName] ?: return
        trackingUrlSender.sendTrackingUrls(urls, null)
    }
}
