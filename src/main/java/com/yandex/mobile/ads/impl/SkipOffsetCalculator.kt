/*
 * Computes a creative's skip offset from its skip offset value, parsed by a TimeOffsetParser
 * limited to percentage and time offsets. A percentage is applied to the creative duration, and
 * the result is capped at that duration.
 */
package com.yandex.mobile.ads.impl

import app.collections2.CollectionUtils2

import com.monetization.ads.video.parser.offset.TimeOffsetParser
import com.monetization.ads.video.parser.offset.VastTimeOffset

class SkipOffsetCalculator(private val timeOffsetParser: TimeOffsetParser) {

    constructor() : this(TimeOffsetParser(supportedOffsetTypes))

    fun calculateSkipOffset(creative: Creative): SkipOffset? {
        val duration: Int = creative.duration
        val linearSkipOffsetValue: SkipOffsetValue? = creative.skipOffsetValue
        if (linearSkipOffsetValue != null) {
            val vastTimeOffset: VastTimeOffset? = timeOffsetParser.parse(linearSkipOffsetValue.value)
            if (vastTimeOffset != null) {
                val offsetValue: Float = vastTimeOffset.value()
                // For example, 25 percent of a 30000 duration gives 7500, while a time offset of
                // 40000 on the same creative is capped to 30000.
                val offset: Float = if (VastTimeOffset.OffsetType.PERCENTS == vastTimeOffset.offsetType()) {
                    (offsetValue / 100 * duration.toLong()).toLong().toFloat()
                } else {
                    offsetValue
                }
                return SkipOffset(minOf(
                    offset,
                    duration.toFloat()
                ).toLong())
            }
        }
        // Reached when there is no skip offset value or the parser returns null for it.
        return null
    }
    companion object {
        private val supportedOffsetTypes: HashSet<TrackingEventType2> = HashSet(CollectionUtils2.toList(
            TrackingEventType2.PERCENTAGE,
            TrackingEventType2.TIME
        ))
    }
}
