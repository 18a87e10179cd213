package com.yandex.mobile.ads.impl

/** The video player that a [VideoPlayerController] drives: its duration, position and volume, and playback. */
internal interface VideoPlayerDelegate {
    val videoDuration: Long
    val videoPosition: Long
    val volume: Float

    fun prepareVideo()

    fun pauseVideo()

    fun resumeVideo()

    /** The player's events go to [listener]; null stops them. */
    fun setEventsListener(listener: VideoPlayerEventsController?)
}
