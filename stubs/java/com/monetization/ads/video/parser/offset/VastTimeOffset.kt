// Stand-in for the maker's ads library (not the real library): a VAST time offset as parsed,
// its kind and its value (ms, percent of the video, or an ad's position).
package com.monetization.ads.video.parser.offset

class VastTimeOffset(private val offsetType: OffsetType, private val value: Float) {

    fun offsetType(): OffsetType = offsetType

    fun value(): Float = value

    enum class OffsetType {
        MILLISECONDS,
        PERCENTS,
        POSITION,
    }
}
