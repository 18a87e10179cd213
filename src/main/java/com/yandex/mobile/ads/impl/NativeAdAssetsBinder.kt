package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup

/**
 * Picks what the ad view's icon slot (the view with [iconViewIdentifier]) shows: the ad's icon when
 * it has one, else its favicon. Each getter gives the slot only for the asset that it shows.
 */
internal class NativeAdAssetsBinder(
    private val nativeAdAssets: NativeAdAssets2,
    private val iconViewIdentifier: Int,
    private val viewProvider: NativeAdViewProvider,
) {
    fun getIconView(adView: ViewGroup): View? =
        if (nativeAdAssets.icon != null) viewProvider.findView(adView, iconViewIdentifier) else null

    fun getFaviconView(adView: ViewGroup): View? =
        if (nativeAdAssets.icon == null && nativeAdAssets.favicon != null) {
            viewProvider.findView(adView, iconViewIdentifier)
        } else {
            null
        }
}
