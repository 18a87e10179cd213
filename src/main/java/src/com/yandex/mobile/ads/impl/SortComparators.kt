package com.yandex.mobile.ads.impl

import kotlin.ranges.coerceIn

internal class SortComparators {

    /**
     * Orders [AdBreak] items by the start time of their timing.
     */
    internal class ClampedDifferenceComparator() : Comparator<AdBreak> {
        override fun compare(lhs: AdBreak, rhs: AdBreak): Int {
            val lhsT = lhs.timing
            val rhsT = rhs.timing
            // The difference is clamped to -1..1 so a large gap between start times cannot
            // overflow Int when converted.
            return (lhsT.startTime - rhsT.startTime).coerceIn(-1, 1).toInt()
        }
    }
}
