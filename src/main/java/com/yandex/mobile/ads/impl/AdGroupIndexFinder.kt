/*
 * Maps an ad break timing to the index of the matching ad group in the current ad playback state,
 * or to C.INDEX_UNSET when none matches.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.C
import androidx.media3.common.util.Util
import kotlin.math.abs

internal class AdGroupIndexFinder(
    videoDurationHolder: AdVideoDurationHolder,
    private val adPlaybackStateController: AdPlaybackStateHolder,
    private val adBreakTimingProvider: AdBreakTimingProvider,
) {

    fun findAdGroupIndex(adBreakPosition: AdBreakTiming): Int {
        val startTimeMs = adBreakTimingProvider.calculatePositionMs(adBreakPosition)
        val adPlaybackState = adPlaybackStateController.adPlaybackState
        // For a break inside the content, the first group whose time is within 1000 µs of the
        // break wins. E.g. a break at 5000 ms is 5,000,000 µs and matches a group at 5,000,800 µs.
        if (startTimeMs != C.TIME_END_OF_SOURCE) {
            val timeUs = Util.msToUs(startTimeMs)
            for (i: Int in 0 until adPlaybackState.adGroupCount) {
                val adGroupTimeUs = adPlaybackState.getAdGroup(i).timeUs
                if (adGroupTimeUs != C.TIME_END_OF_SOURCE && abs(adGroupTimeUs - timeUs) <= 1000L) {
                    return i
                }
            }
        } else if (adPlaybackState.adGroupCount > 0
            // An ad break at the end of the content can only match the last ad group.
            && adPlaybackState.getAdGroup(adPlaybackState.adGroupCount - 1).timeUs == C.TIME_END_OF_SOURCE
        ) {
            return adPlaybackState.adGroupCount - 1
        }
        return C.INDEX_UNSET
    }
}
