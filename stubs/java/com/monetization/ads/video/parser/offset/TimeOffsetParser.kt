// Stand-in for the maker's ads library (not the real library): parses the VAST/VMAP time offsets
// "start", "end", "25%", "HH:MM:SS[.mmm]" and "#3", each only when its kind is among the supported
// ones (the SDK's offset types, told apart by their names START, END, PERCENTAGE, TIME, POSITION).
package com.monetization.ads.video.parser.offset

import com.monetization.ads.video.parser.offset.VastTimeOffset.OffsetType

class TimeOffsetParser(private val supportedOffsetTypes: Set<Enum<*>>) {

    /** The offset, or null when it is malformed or of a kind that is not supported. */
    fun parse(rawOffset: String): VastTimeOffset? {
        val offset = rawOffset.trim()
        return when {
            offset == "start" -> if (supports("START")) VastTimeOffset(OffsetType.MILLISECONDS, 0f) else null
            offset == "end" -> if (supports("END")) VastTimeOffset(OffsetType.PERCENTS, 100f) else null
            offset.endsWith("%") -> offset.dropLast(1).toFloatOrNull()
                ?.takeIf { supports("PERCENTAGE") && it in 0f..100f }
                ?.let { VastTimeOffset(OffsetType.PERCENTS, it) }
            offset.startsWith("#") -> offset.drop(1).toIntOrNull()
                ?.takeIf { supports("POSITION") && it > 0 }
                ?.let { VastTimeOffset(OffsetType.POSITION, it.toFloat()) }
            else -> parseMillis(offset)
                ?.takeIf { supports("TIME") }
                ?.let { VastTimeOffset(OffsetType.MILLISECONDS, it.toFloat()) }
        }
    }

    private fun supports(typeName: String): Boolean = supportedOffsetTypes.any { it.name == typeName }

    companion object {
        private val TIME = Regex("(\\d+):([0-5]?\\d):([0-5]?\\d)(?:\\.(\\d{1,3}))?")

        /** "HH:MM:SS" or "HH:MM:SS.mmm" in ms; null when malformed. */
        private fun parseMillis(time: String): Long? {
            val match = TIME.matchEntire(time.trim()) ?: return null
            val (hours, minutes, seconds, millis) = match.destructured
            return ((hours.toLong() * 60 + minutes.toLong()) * 60 + seconds.toLong()) * 1000 +
                millis.padEnd(3, '0').toLong()
        }
    }
}

typealias VastTimeOffsetParser = TimeOffsetParser
