package com.yandex.mobile.ads.impl

/** A native ad of the SDK that shows several ads side by side. */
interface SliderAd : NativeAdPrivate {
    fun getNativeAds(): List<NativeAdPrivate>
}
