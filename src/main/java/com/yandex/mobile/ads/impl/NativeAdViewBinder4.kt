/*
 * Binds an extended native ad view to a native ad. This has an effect only when the ad is a
 * SliderAd, which then receives an asset view provider built from the view, plus the event
 * listener. Unbinding removes the listener again. A NativeAdException during binding closes the
 * content and reports failure.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.nativeads.ExtendedNativeAdView

internal class NativeAdViewBinder4 internal constructor(
    private val nativeAdPrivate: NativeAdPrivate,
    private val contentCloseListener: ContentCloseListener,
    private val adEventListener: NativeAdEventListener,
    private val nativeAdAssetViewProvider: NativeAdAssetViewProvider,
    private val assetsNativeAdViewProviderCreator: AssetsNativeAdViewProviderCreator
) {

    constructor(
        nativeAd: NativeAdPrivate,
        contentCloseListener: ContentCloseListener,
        adEventListener: NativeAdEventListener
    ) : this(
        nativeAdPrivate = nativeAd,
        contentCloseListener = contentCloseListener,
        adEventListener = adEventListener,
        nativeAdAssetViewProvider = DefaultNativeAdAssetViewProvider(),
        assetsNativeAdViewProviderCreator = AssetsNativeAdViewProviderCreator()
    )

    fun bindNativeAdView(nativeAdView: ExtendedNativeAdView): Boolean {
        // Ads that are not a SliderAd bind nothing and still return true.
        return try {
            (nativeAdPrivate as? SliderAd)?.let { sliderAd ->
                val assetsNativeAdViewProvider = assetsNativeAdViewProviderCreator.create(
                    extendedNativeAdView = nativeAdView,
                    nativeAdViewProvider = nativeAdAssetViewProvider
                )
                sliderAd.setAssetViewProvider(assetsNativeAdViewProvider)
                sliderAd.setAdEventListener(adEventListener)
            }
            true
        } catch (e: NativeAdException) {
            contentCloseListener.onContentClosed()
            false
        }
    }

    fun unbindNativeAdView() {
        (nativeAdPrivate as? SliderAd)?.setAdEventListener(null)
    }
}
