/*
 * Turns an ad break timing into a playback position in milliseconds; only percentage timings,
 * other than 0 and 100, read the current video duration.
 */
package com.yandex.mobile.ads.impl

internal class AdBreakPositionCalculator(
    private val videoDurationHolder: VideoDurationHolder,
) {

    fun calculatePositionMs(adBreakPosition: AdBreakTiming): Long {
        val offsetValue: Long = adBreakPosition.millis
        return when (adBreakPosition.timingType) {
            // Example: 25 percent of a 120000 ms duration gives 25 / 100 * 120000 = 30000; the
            // same timing with the unknown-duration marker gives -1.
            AdBreakTiming.AdBreakTimingType.PERCENTS -> {
                when (offsetValue) {
                    // 100 percent maps to Long.MIN_VALUE, which no computed position can equal; 0
                    // maps straight to 0 without the duration.
                    100L -> {
                        Long.MIN_VALUE
                    }

                    0L -> {
                        0L
                    }

                    // -9223372036854775807 marks an unknown duration
                    else -> if (videoDurationHolder.duration != -9223372036854775807L) {
                        (offsetValue.toFloat() / 100 * videoDurationHolder.duration).toLong()
                    } else {
                        -1L
                    }
                }
            }

            // Millisecond timings pass through unchanged, and any other timing type yields -1.
            AdBreakTiming.AdBreakTimingType.MILLISECONDS -> offsetValue

            else -> -1L
        }
    }

}
