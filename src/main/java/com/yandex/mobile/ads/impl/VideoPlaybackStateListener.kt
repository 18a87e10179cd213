package com.yandex.mobile.ads.impl

/** Hears that the progress tracking of a playing video ad has started or stopped. */
internal interface VideoPlaybackStateListener {
    fun onProgressTrackingStarted()

    fun onProgressTrackingStopped()
}
