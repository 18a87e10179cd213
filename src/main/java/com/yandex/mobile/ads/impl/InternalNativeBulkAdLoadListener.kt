package com.yandex.mobile.ads.impl

/** The SDK's inner callbacks of a bulk native ad load: the loaded inner ads, or the error it ended with. */
internal interface InternalNativeBulkAdLoadListener {
    fun onAdsLoaded(nativeAds: List<NativeAdPrivate>)

    fun onAdsFailedToLoad(error: AdFetchRequestError)
}
