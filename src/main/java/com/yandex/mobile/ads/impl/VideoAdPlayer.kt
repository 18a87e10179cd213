package com.yandex.mobile.ads.impl

/** A player of video ads of type [T]: where the playing ad is and how long it lasts, in ms. */
interface VideoAdPlayer<T> {
    val adPosition: Long
    val duration: Long
}

/** Takes a video ad's progress while it is tracked, between [start] and [stop], as the progress listeners' events. */
internal interface ProgressObservable : InstreamProgressListener, VideoPlaybackStateListener {
    fun start() = onProgressTrackingStarted()
    fun stop() = onProgressTrackingStopped()
    fun onProgress(duration: Long, position: Long) = onPlaybackProgress(position, duration)
}
