package com.yandex.mobile.ads.impl

/** Hands a native video ad's playback progress on to the app's playback event listener. */
internal class EventListenerAdapter(
    private val listener: NativeVideoPlaybackEventListener,
) : InstreamProgressListener {
    override fun onPlaybackProgress(position: Long, duration: Long) {
        listener.onProgress(position, duration)
    }
}
