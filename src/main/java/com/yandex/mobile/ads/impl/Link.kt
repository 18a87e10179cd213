/*
 * Holds the data of one clickable link: optional actions, false-click settings, tracking URL and
 * target URL, plus a clickable delay. Equality compares all five fields by value, hashing combines
 * the same fields, and the string form lists them by name.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.tracker.interaction.model.FalseClick

class Link(
    val actions: List<LinkAction>?,
    val falseClick: FalseClick?,
    val trackingUrl: String?,
    val url: String?,
    val clickableDelay: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false
        if (actions != other.actions) return false
        if (falseClick != other.falseClick) {
            return false
        }
        if (trackingUrl != other.trackingUrl) {
            return false
        }
        return if (url != other.url) false else clickableDelay == other.clickableDelay
    }

    override fun hashCode(): Int {
        // Fields are folded with multiplier 31 in declaration order, each null field counting as
        // 0, so equal links always give equal hashes.
        val i = ((actions?.hashCode() ?: 0) * 31 + (falseClick?.hashCode()
            ?: 0)) * 31 + (trackingUrl?.hashCode()
            ?: 0)
        return (31 * i + (url?.hashCode() ?: 0)) * 31 + java.lang.Long.hashCode(
            clickableDelay
        )
    }

    /**
     * The output has the form Link(actions=..., falseClick=..., trackingUrl=..., url=...,
     * clickableDelay=...), with null fields printed as null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Link(actions=").append(actions).append(", falseClick=")
            .append(falseClick)
            .append(", trackingUrl=").append(trackingUrl).append(", url=").append(
                url
            )
            .append(", clickableDelay=")
        sb.append(clickableDelay)
        sb.append(')')
        return sb.toString()
    }
}
