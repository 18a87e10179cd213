package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.yandex.mobile.ads.nativeads.NativeAdAssets
import com.yandex.mobile.ads.nativeads.NativeAdImage
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

/**
 * A loaded native ad as the SDK's binders see it: its assets, and the link that a click on the ad opens.
 * An ad built from one item of a block carries that item's [info]; an ad built from several items (a slider)
 * has no assets of its own and holds the items' ads as [nativeAds].
 */
internal class NativeAd(
    private val assets: List<Asset<*>>,
    private val link: Link?,
    private val info: NativeAdInfo? = null,
    val nativeAds: List<NativeAd> = emptyList(),
) : NativeAdPrivate {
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

    /** The ad's tracking info: the id that its response gives it. */
    override fun getInfo(): String? = info?.id

    override fun getAdAssets(): NativeAdAssets = NativeAdAssets(icon = image("icon"), favicon = image("favicon"), image = image("image"))

    private fun image(name: String): NativeAdImage? =
        (assets.firstOrNull { it.name == name }?.value as? ImageValue)?.let { NativeAdImage(it.width, it.height) }

    /** Puts each text asset into the view of the binder's ad view that is tagged with the asset's name. */
    override fun bindNativeAd(binder: NativeAdViewBinder) {
        for (asset in assets) {
            val text = asset.value as? String ?: continue
            (binder.nativeAdView.findViewWithTag<View>(asset.name) as? TextView)?.text = text
        }
    }
}
