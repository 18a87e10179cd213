package com.yandex.mobile.ads.impl

/** Tracks the events of a video ad's playback. */
internal interface VideoTracker2 : VideoTracker {

    /** The quarter marks of an ad's playback. */
    enum class TrackerQuartile {
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
    }

    fun trackQuartile(quartile: TrackerQuartile)

    /** Frees what the tracker holds once its ad is no longer shown; a tracker of URLs holds nothing. */
    fun release() = Unit
}
