package com.yandex.mobile.ads.impl

/** When an ad break plays: a percentage of the video, a time offset in ms, or a position. */
internal class AdBreakTiming(val type: Type, val value: Long) {
    enum class Type {
        PERCENTAGE,
        TIME_OFFSET,
        POSITION,
    }
}
