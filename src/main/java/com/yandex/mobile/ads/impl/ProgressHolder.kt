package com.yandex.mobile.ads.impl

/** Provider that simply holds progress data */
internal class ProgressHolder(
    private val progress: ProgressData
) : ProgressProvider {

    /**
     * Always returns the same instance given at construction.
     */
    override fun getProgress(): ProgressData = progress
}
