package com.yandex.mobile.ads.impl

/** Hears how an ad response's conversion to a native ad response ended. */
interface AdResponseListener {
    fun onAdRequestError(adRequestError: AdFetchRequestError)

    fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse)
}
