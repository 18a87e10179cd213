/*
 * Turns an instream ad's breaks into a Media3 AdPlaybackState keyed by adsId. Each break timing is
 * resolved to milliseconds by AdBreakTimingProvider and converted to a microsecond ad group time.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.util.Util

/**
 * Builds the ad group times in microseconds; a postroll group is placed last.
 */
internal class AdPlaybackStateFactory(
    videoDurationHolder: VideoDurationHolder,
    private val adBreakTimingProvider: AdBreakTimingProvider,
) {

    fun createAdPlaybackState(instreamAd: InstreamVideoAd, adsId: Any?): AdPlaybackState {
        val adBreaks = instreamAd.adBreaks
        // With no breaks or a null adsId, NONE is returned. If every break resolves to -1, the
        // state is built with zero ad groups.
        return if (adBreaks.isNotEmpty() && adsId != null) {
            val offsets = mutableListOf<Long>()
            var isPostroll = false
            for (adBreak in adBreaks) {
                val timing = adBreak.timing
                val offsetUs = adBreakTimingProvider.calculatePositionMs(timing)
                // Long.MIN_VALUE from the provider marks a postroll. Several postroll breaks still
                // produce one group. -1 means the break is skipped.
                if (offsetUs == Long.MIN_VALUE) {
                    isPostroll = true
                } else if (offsetUs != -1L) {
                    offsets.add(Util.msToUs(offsetUs))
                }
            }
            val size = offsets.size + if (isPostroll) 1 else 0
            val adGroupTimesUs = LongArray(size)
            if (isPostroll) {
                adGroupTimesUs[size - 1] = Long.MIN_VALUE
            }
            for (i in offsets.indices) {
                adGroupTimesUs[i] = offsets[i]
            }
            // Only the first offsets.size entries are sorted, so the Long.MIN_VALUE postroll
            // marker stays last instead of sorting to the front. For breaks at 30000 ms, postroll
            // and 10000 ms, the result is [10000000, 30000000, MIN_VALUE].
            adGroupTimesUs.sort(0, offsets.size)
            val adPlaybackState = AdPlaybackState(adsId, *adGroupTimesUs)
            adPlaybackState
        } else {
            AdPlaybackState.NONE
        }
    }
}
