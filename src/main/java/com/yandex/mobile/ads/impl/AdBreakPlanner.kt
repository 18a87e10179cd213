package com.yandex.mobile.ads.impl

import java.util.Comparator

class AdBreakPlanner(private val videoPlayerController: VideoPlayerController) {

    /**
     * Only midrolls get offsets and sorting; the first preroll and the first postroll are kept,
     * and any later ones are dropped.
     */
    fun buildAdBreaks(adBreaks: List<AdBreak>) : AdBreaksResult {
        val baseMidrolls = adBreaks
            .filter { adBreak ->
                adBreak.e() == "midroll"
            }
            .map { midroll ->

                val offset = midroll.b().run {
                    when (a()) {
                        // A percentage becomes an offset into the player's length, e.g. 25 of
                        // 60000 gives 15000.
                        AdBreakPosition.PositionType.PERCENTS -> (b() / 100f * videoPlayerController.b()).toLong()
                        else -> b()
                    }
                }

                AdBreakEntry(midroll, offset)
            }
            .sortedWith(AdBreakComparator())

        return AdBreaksResult(
            baseMidrolls,
            adBreaks.firstOrNull { it.e() == "preroll" },
            adBreaks.firstOrNull { it.e() == "postroll" }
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
            val type1 = first.a().e()
            val type2 = second.a().e()
            // The first preroll check wins, so two prerolls compare as -1 both ways, which breaks
            // the comparator contract.
            return if (type1 == "preroll") {
                -1
            } else if (type2 == "preroll" || type1 == "postroll") {
                1
            } else if (type2 == "postroll") {
                -1
            } else {
                // Equal offsets never return 0, so ties between different entries may be
                // reordered.
                if (first.b() < second.b()) -1 else 1
            }
        }
    }
}
