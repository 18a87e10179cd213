package com.yandex.mobile.ads.impl

/** When an ad break plays: a time offset in ms, a percentage of the video, or a position. */
internal class AdBreakTiming(val timingType: AdBreakTimingType, val millis: Long) {
    enum class AdBreakTimingType {
        MILLISECONDS,
        PERCENTS,
        POSITION,
    }
}
