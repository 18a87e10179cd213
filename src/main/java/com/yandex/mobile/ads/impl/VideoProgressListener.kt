package com.yandex.mobile.ads.impl

/** Hears a playing video's position, in ms. */
internal interface VideoProgressListener {
    fun onProgress(position: Long)

    /** The ad block has played [position] ms of its [duration] ms. */
    fun onProgressChanged(duration: Long, position: Long)

    /** The ad block has played to its end, or was stopped. */
    fun onProgressCompleted()
}
