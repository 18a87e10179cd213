/*
 * Value holder for a token, advertiser text and a show flag, with equality and hash over all three
 * fields.
 */
package com.yandex.mobile.ads.impl

internal class AdTuneInfo(
    val token: String,
    val advertiserInfo: String,
    val shouldShow: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTuneInfo) return false
        if (shouldShow != other.shouldShow) return false
        if (token != other.token) return false
        if (advertiserInfo != other.advertiserInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from shouldShow and folds in token, then advertiserInfo, with the 31
        // multiplier, covering the same fields equals compares.
        var result = shouldShow.hashCode()
        result = result * 31 + token.hashCode()
        result = result * 31 + advertiserInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdTuneInfo(shouldShow=$shouldShow, token=$token, advertiserInfo=$advertiserInfo)"
    }
}
