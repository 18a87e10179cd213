package com.yandex.mobile.ads.impl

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
        trackingUrlSender.sendTrackingUrls(trackingEvents.filter { it.event == event }.map { it.url }, null)
    }
}
