package com.yandex.mobile.ads.impl

/** A playback position and the duration, in ms. */
internal data class ProgressData(val position: Long, val duration: Long) {
    companion object {
        fun empty(): ProgressData = ProgressData(0, 0)
    }
}
