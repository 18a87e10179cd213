/*
 * Splits a flat list of ad breaks into one preroll, one postroll and a list of midrolls ordered by
 * playback offset. Each midroll gets an offset in milliseconds, either taken directly from its
 * timing or derived from a percentage of the current video duration read from the player
 * controller, so the result depends on the duration known at call time. Midroll entries are then
 * sorted with the nested comparator.
 */
package com.yandex.mobile.ads.impl

import java.util.Comparator

internal class AdBreakPlanner(private val videoPlayerController: VideoPlayerController) {

    fun buildAdBreaks(adBreaks: List<AdBreak2>) : AdBreaksResult {
        val baseMidrolls = adBreaks
            .filter { adBreak ->
                adBreak.type == "midroll"
            }
            .map { midroll ->

                val offset = midroll.timing.run {
                    when (timingType) {
                        // A percent timing is scaled by the video duration, for example 25 percent
                        // of a 60000 ms video gives 25 / 100 * 60000 = 15000 ms; the float product
                        // is truncated to a whole millisecond value.
                        AdBreakTiming.AdBreakTimingType.PERCENTS -> (millis / 100f * videoPlayerController.getVideoDuration()).toLong()
                        else -> millis
                    }
                }

                AdBreakEntry(midroll, offset)
            }
            .sortedWith(AdBreakComparator())

        // Only the first preroll and the first postroll in input order are kept, and either is
        // null when the list has none of that type.
        return AdBreaksResult(
            baseMidrolls,
            adBreaks.firstOrNull { it.type == "preroll" },
            adBreaks.firstOrNull { it.type == "postroll" }
        )
    }

    /**
    * Compares break entries in following order:
    * preroll -> midroll -> postroll
    * midroll breaks are sorted by timings in ascending order
    */
    class AdBreakComparator : Comparator<AdBreakEntry> {
        override fun compare(first: AdBreakEntry, second: AdBreakEntry): Int {
            if (first == second) {
                return 0
            }
            val type1 = first.getAdBreak().type
            val type2 = second.getAdBreak().type
            // A preroll on the left sorts first and a preroll on the right or a postroll on the
            // left sorts last, so offsets are compared only when neither entry is a preroll or
            // postroll.
            return if (type1 == "preroll") {
                -1
            } else if (type2 == "preroll" || type1 == "postroll") {
                1
            } else if (type2 == "postroll") {
                -1
            } else {
                if (first.getOffset() < second.getOffset()) -1 else 1
            }
        }
    }
}
