package com.yandex.mobile.ads.impl

/** Hears a native ad's video start, progress (position and duration, in ms) and complete. */
interface NativeVideoPlaybackEventListener {
    fun onStarted() = Unit

    fun onProgress(progress: Long, duration: Long)

    fun onCompleted()

    /** The ad's close was asked for. */
    fun onClose() = Unit
}
