package com.yandex.mobile.ads.impl

/** A VMAP ad break's ad source: its id, the kind of ad data that it holds and its AdTagURI's text (null when none). */
internal class AdSource(
    val type: AdSourceType,
    val id: String?,
    val adTagUri: String? = null,
)

/** The kinds of ad data that a VMAP ad source may hold. */
internal enum class AdSourceType {
    VAST_AD_DATA,
    AD_TAG_URI,
    CUSTOM_AD_DATA,
}
