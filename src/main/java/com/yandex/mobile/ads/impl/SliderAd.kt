package com.yandex.mobile.ads.impl

/** A native ad of the SDK that shows several ads side by side. */
interface SliderAd : NativeAdPrivate {
    fun getNativeAds(): List<NativeAdPrivate>

    /** Gives the ad the view that it is shown in, with the provider of its assets' views. */
    fun setAssetViewProvider(assetViewProvider: AssetsNativeAdViewProvider)

    /** Sets who hears the ad's events; null stops them. */
    fun setAdEventListener(listener: NativeAdEventListener?)
}
