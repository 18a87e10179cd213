/*
 * Forwards in-stream playback progress to a native video listener, passing position and duration
 * unchanged.
 */
package com.yandex.mobile.ads.impl

class InstreamProgressAdapter(
    private val nativeVideoPlaybackEventListener: NativeVideoPlaybackEventListener
) : InstreamProgressListener {

    override fun onPlaybackProgress(position: Long, duration: Long) {
        nativeVideoPlaybackEventListener.onProgress(position, duration)
    }
}
