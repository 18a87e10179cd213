package com.yandex.mobile.ads.impl

/** A player of video ads of type [T]: where the playing ad is and how long it lasts, in ms. */
interface VideoAdPlayer<T> {
    val adPosition: Long
    val duration: Long
}

/** Takes a video ad's progress while it is tracked, between [start] and [stop]. */
interface ProgressObservable {
    fun start()
    fun stop()
    fun onProgress(duration: Long, position: Long)
}
