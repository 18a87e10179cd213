package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * A loaded native ad as the SDK's binders see it: its assets, and the link that a click on the ad opens.
 * An ad built from one item of a block carries that item's [info]; an ad built from several items (a slider)
 * has no assets of its own and holds the items' ads as [nativeAds].
 */
internal class NativeAd(
    private val assets: List<Asset<*>>,
    private val link: Link?,
    val info: NativeAdInfo? = null,
    val nativeAds: List<NativeAd> = emptyList(),
) {
    /** NativeAdBuilder's form: the ad of a block's several items, with the configuration that binds them. */
    constructor(
        context: Context,
        itemsHolder: AdItemsHolder,
        imageProvider: ImageProvider,
        adBinderConfiguration: BinderConfiguration,
        nativeAdControllers: NativeAdControllers,
    ) : this(emptyList(), null, null, itemsHolder.nativeAds)

    fun getAssets(): List<Asset<*>> = assets

    fun getLink(): Link? = link
}
