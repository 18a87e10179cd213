package com.yandex.mobile.ads.impl

import kotlin.ranges.coerceIn

internal class SortComparators {

    /**
     * Orders [AdBreak2] items by the start time of their timing.
     */
    internal class ClampedDifferenceComparator() : Comparator<AdBreak2> {
        override fun compare(lhs: AdBreak2, rhs: AdBreak2): Int {
            val lhsT = lhs.timing
            val rhsT = rhs.timing
            // The difference is clamped to -1..1 so a large gap between start times cannot
            // overflow Int when converted.
            return (lhsT.millis - rhsT.millis).coerceIn(-1, 1).toInt()
        }
    }
}
