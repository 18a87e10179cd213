package com.yandex.mobile.ads.impl

import android.widget.ProgressBar

/** Shows a playback's progress on a progress bar: the duration as its maximum, the position as its progress (ms). */
class ProgressBarConfigurator {
    fun configure(progressBar: ProgressBar, position: Long, duration: Long) {
        progressBar.max = duration.toInt()
        progressBar.progress = position.toInt()
    }
}
