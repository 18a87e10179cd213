package com.yandex.mobile.ads.impl

/** Tells the current playback progress. */
internal interface ProgressProvider {
    fun getProgress(): ProgressData
}
