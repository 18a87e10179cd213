package com.yandex.mobile.ads.impl

/** Hears a playing video's position, in ms. */
internal interface VideoProgressListener {
    fun onProgress(position: Long)
}
