package com.yandex.mobile.ads.impl

/** Hears the progress of an ad's timed showing: the time left of its duration, and its finish. */
internal interface ProgressListener {
    fun onProgress(duration: Long, timeLeft: Long)

    fun finish()
}
