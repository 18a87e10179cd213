package com.yandex.mobile.ads.impl

/** A VMAP ad break's ad source: its id and the kind of ad data that it holds. */
internal class AdSource(
    val type: AdSourceType,
    val id: String?,
)

/** The kinds of ad data that a VMAP ad source may hold. */
internal enum class AdSourceType {
    VAST_AD_DATA,
    AD_TAG_URI,
    CUSTOM_AD_DATA,
}
