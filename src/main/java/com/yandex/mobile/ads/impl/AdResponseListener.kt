package com.yandex.mobile.ads.impl

/** Hears how an ad response's conversion to a native ad response ended. */
interface AdResponseListener {
    fun onAdRequestError(adRequestError: AdFetchRequestError): Unit = onNativeAdRequestFailed(adRequestError)

    /** NativeFeedItemLoader's name for [onAdRequestError]: a listener overrides one of the two. */
    fun onNativeAdRequestFailed(adRequestError: AdFetchRequestError): Unit = onAdRequestError(adRequestError)

    fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse)
}
