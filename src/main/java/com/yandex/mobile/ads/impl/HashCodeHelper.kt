package com.yandex.mobile.ads.impl

/** Builds hash codes field by field, as data classes do. */
internal object HashCodeHelper {

    /** Adds the hash of [value] to [accumulated] and multiplies the sum by [multiplier]. */
    fun combine(value: Int, accumulated: Int, multiplier: Int): Int =
        (accumulated + Integer.hashCode(value)) * multiplier
}
