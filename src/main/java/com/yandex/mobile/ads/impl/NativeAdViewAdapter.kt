package com.yandex.mobile.ads.impl

/**
 * A native ad's view seen asset by asset: the binder of the view that shows each asset, by the
 * asset's name. An asset that the ad's layout has no view for has no binder.
 */
class NativeAdViewAdapter(private val assetViews: Map<String, AssetViewResult>) {
    fun getAssetView(asset: Asset<*>): AssetViewResult? = assetViews[asset.name]

    /** Empties every asset view, so that a new ad can be bound to them. */
    fun reset() = assetViews.values.forEach { it.clear() }
}
