package com.yandex.mobile.ads.impl

/** Hears the playback progress of an instream ad (position and duration, in ms). */
interface InstreamProgressListener {
    fun onPlaybackProgress(position: Long, duration: Long)
}
