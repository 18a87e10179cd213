package com.yandex.mobile.ads.impl

import android.view.View

/** Sends a video ad's VAST tracking URLs of each event as it happens. */
internal class DefaultVideoTracker(
    private val trackingUrlSender: TrackingUrlSender,
    private val trackingEvents: List<TrackingEvent>,
) : VideoTracker2 {

    override fun trackQuartile(quartile: VideoTracker2.TrackerQuartile) {
        val event = when (quartile) {
            VideoTracker2.TrackerQuartile.FIRST_QUARTILE -> "firstQuartile"
            VideoTracker2.TrackerQuartile.MIDPOINT -> "midpoint"
            VideoTracker2.TrackerQuartile.THIRD_QUARTILE -> "thirdQuartile"
        }
        send(event)
    }

    override fun trackImpression() = send("impression")

    /** URL tracking needs no view; viewability is measured elsewhere. */
    override fun registerView(view: View, friendlyOverlays: List<FriendlyOverlay>) = Unit

    private fun send(event: String) {
        trackingUrlSender.sendTrackingUrls(trackingEvents.filter { it.event == event }.map { it.url }, null)
    }
}
