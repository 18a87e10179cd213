package com.yandex.mobile.ads.impl

/**
 * One asset of a native ad: its name, the type of its value ("string", "media"...) and the value.
 * An asset is required unless it is made optional; an optional one may go unshown.
 */
class Asset<T>(val name: String, val type: String, val value: T, private val optional: Boolean = false) {
    fun isOptional(): Boolean = optional
}
