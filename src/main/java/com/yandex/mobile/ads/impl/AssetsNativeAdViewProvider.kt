package com.yandex.mobile.ads.impl

import com.monetization.ads.nativeads.ExtendedNativeAdView

/** One ad view with the provider that finds its assets' views in it, as a slider ad is given them. */
class AssetsNativeAdViewProvider(
    val extendedNativeAdView: ExtendedNativeAdView,
    val nativeAdViewProvider: NativeAdAssetViewProvider,
)

/** Makes the [AssetsNativeAdViewProvider] of an ad view. */
class AssetsNativeAdViewProviderCreator {
    fun create(
        extendedNativeAdView: ExtendedNativeAdView,
        nativeAdViewProvider: NativeAdAssetViewProvider,
    ): AssetsNativeAdViewProvider = AssetsNativeAdViewProvider(extendedNativeAdView, nativeAdViewProvider)

    /** The provider of a slider's inner ad at [innerAdPosition]; its view is the SDK's ad view of that place. */
    internal fun create(view: android.view.View, innerAdPosition: InnerAdPosition): AssetsNativeAdViewProvider =
        create(view as ExtendedNativeAdView, NativeAdAssetViewProvider())
}
