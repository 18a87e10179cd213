package com.yandex.mobile.ads.impl

import com.monetization.ads.video.parser.offset.VastTimeOffset
import com.monetization.ads.video.parser.offset.VastTimeOffsetParser

/**
 * This class maps [RawTimeOffset] time offset defined in vast with [AdBreakTiming]
 */
internal class TimeOffsetConverter constructor(
    private val timeOffsetParser: VastTimeOffsetParser,
) {
    constructor() : this(VastTimeOffsetParser(supportedOffsetTypes))

    /**
     * Parse time offset and return [AdBreakTiming] for it.
     * @param timeOffset time offset to convert.
     * @return A [AdBreakTiming] with type and value defined or null
     * if given offset can't be converted
     */
    fun parseTimeOffset(timeOffset: RawTimeOffset): AdBreakTiming? {
        // Offsets the parser cannot read give null.
        val parsedTimeOffset = timeOffsetParser.parse(timeOffset.value())
        return parsedTimeOffset?.let {
            // Parsed types missing from offsetUnitMapping also give null rather than a timing.
            offsetUnitMapping[it.offsetType()]
                ?.let {
                    // The value is truncated to a whole number, so a parsed 1500.7 becomes 1500
                    // millis.
                    return AdBreakTiming(
                        timingType = it,
                        millis = parsedTimeOffset.value().toLong(),
                    )
                }
        }
    }

    companion object {
        /**
         * Types the parser accepts; only three of the resulting offset types map to an
         * AdBreakTiming.
         */
        private val supportedOffsetTypes = setOf(
            TrackingEventType.START,
            TrackingEventType.END,
            TrackingEventType.PERCENTAGE,
            TrackingEventType.TIME,
            TrackingEventType.POSITION
        )
        private val offsetUnitMapping: Map<VastTimeOffset.OffsetType, AdBreakTiming.AdBreakTimingType> =
            mapOf(
                VastTimeOffset.OffsetType.MILLISECONDS to AdBreakTiming.AdBreakTimingType.MILLISECONDS,
                VastTimeOffset.OffsetType.PERCENTS to AdBreakTiming.AdBreakTimingType.PERCENTS,
                VastTimeOffset.OffsetType.POSITION to AdBreakTiming.AdBreakTimingType.POSITION,
            )
    }
}
