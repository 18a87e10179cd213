package com.yandex.mobile.ads.impl

import android.view.View

/**
 * A native ad's view seen asset by asset: the binder of the view that shows each asset, by the
 * asset's name. An asset that the ad's layout has no view for has no binder.
 */
class NativeAdViewAdapter(private val assetViews: Map<String, AssetViewResult>, private val nativeAdView: View? = null) {
    /** The ad's whole view, that the asset views stand in; null when the adapter is not given it. */
    fun nativeAdView(): View? = nativeAdView

    fun getAssetView(asset: Asset<*>): AssetViewResult? = assetViews[asset.name]

    /** Empties every asset view, so that a new ad can be bound to them. */
    fun reset() = assetViews.values.forEach { it.clear() }
}
