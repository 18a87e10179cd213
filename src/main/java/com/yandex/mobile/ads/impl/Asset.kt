package com.yandex.mobile.ads.impl

/**
 * One asset of a native ad: its name, the type of its value ("string", "media"...) and the value.
 * An asset is required unless it is made optional; an optional one may go unshown.
 * An asset may have a link of its own.
 */
class Asset<T>(val name: String, val type: String, val value: T, private val optional: Boolean = false, private val link: Link? = null) {
    fun isOptional(): Boolean = optional

    fun getAssetName(): String = name

    /** The asset's own link; null when a click on it opens the ad's link. */
    fun getLink(): Link? = link
}
