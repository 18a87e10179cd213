/*
 * Tells whether playback is within 1000 ms of the known duration. E.g. 9000 ms into a 10000 ms
 * video counts, and an unset duration always gives false.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.C

internal class VideoCompletionChecker(
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
) {

    fun isNearEnd(): Boolean {
        val durationMs = videoDurationHolder.getDuration()
        if (durationMs != C.TIME_UNSET) {
            // A missing provider counts as position -1, so only durations up to 999 ms then count
            // as near the end.
            val positionMs = positionProviderHolder.getPositionProvider()?.getPosition() ?: -1L
            if (durationMs <= positionMs + 1000L) {
                return true
            }
        }
        return false
    }
}
