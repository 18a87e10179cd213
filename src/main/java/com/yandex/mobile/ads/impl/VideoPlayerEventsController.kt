package com.yandex.mobile.ads.impl

/** The events listener of a video player: holds the playback controllers that hear the player. */
internal class VideoPlayerEventsController {

    private val listeners = mutableListOf<VideoPlaybackController>()

    fun addListener(listener: VideoPlaybackController) {
        listeners.add(listener)
    }

    /** Drops every listener. */
    fun reset() {
        listeners.clear()
    }
}
