package com.yandex.mobile.ads.impl

/** Holds whether the content video has reached its end, as the ad playback state updater marks it. */
internal class VideoCompletedNotifier {
    @Volatile
    private var videoCompleted = false

    fun isVideoCompleted(): Boolean = videoCompleted

    fun markCompleted() {
        videoCompleted = true
    }
}
