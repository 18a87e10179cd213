/*
 * Reports the first quartile, midpoint and third quartile of instream playback to a video tracker
 * as progress arrives. Each quartile fires once: when the position reaches its share of the
 * duration, it is tracked and dropped from the pending list.
 */
package com.yandex.mobile.ads.impl

internal class QuartileVideoTracker(
    videoTracker: DefaultVideoTracker
) : InstreamProgressListener {

    private val videoTracker: VideoTracker2 = videoTracker

    /**
     * Mutable so fired events can be removed; once the list is empty, further progress does
     * nothing.
     */
    private val quartileEvents = mutableListOf(
        QuartileEvent(VideoTracker2.TrackerQuartile.FIRST_QUARTILE, 0.25f),
        QuartileEvent(VideoTracker2.TrackerQuartile.MIDPOINT, 0.5f),
        QuartileEvent(VideoTracker2.TrackerQuartile.THIRD_QUARTILE, 0.75f)
    )

    override fun onPlaybackProgress(position: Long, duration: Long) {
        // A zero duration is skipped, since it would put every threshold at 0 and fire all three
        // at once.
        if (duration == 0L) {
            return
        }
        val iterator = quartileEvents.iterator()
        while (iterator.hasNext()) {
            val quartileEvent = iterator.next()
            // Example: with duration 10000 and position 5200, the first quartile (2500) and
            // midpoint (5000) fire in one call, leaving the third quartile (7500) pending.
            val eventPosition = duration.times(quartileEvent.fraction)
            if (eventPosition <= position) {
                videoTracker.trackQuartile(quartileEvent.trackerQuartile)
                iterator.remove()
            }
        }
    }

    class QuartileEvent(
        val trackerQuartile: VideoTracker2.TrackerQuartile,
        val fraction: Float
    )
}
