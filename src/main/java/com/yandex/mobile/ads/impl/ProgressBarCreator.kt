package com.yandex.mobile.ads.impl

import android.content.Context
import android.widget.ProgressBar

/** Makes the spinning progress bar that a loading ad view shows. */
internal class ProgressBarCreator {
    fun createProgressBar(context: Context): ProgressBar = ProgressBar(context).apply { isIndeterminate = true }
}
