package com.yandex.mobile.ads.impl

/** Hears how an ad response's conversion to a native ad response ended. */
interface AdResponseListener {
    fun onAdRequestError(adRequestError: AdFetchRequestError): Unit = onNativeAdRequestFailed(adRequestError)

    /** NativeFeedItemLoader's name for [onAdRequestError]: a listener overrides one of the three. */
    fun onNativeAdRequestFailed(adRequestError: AdFetchRequestError): Unit = onAdFailedToLoad(adRequestError)

    /** AdLoadController's name for [onAdRequestError]. */
    fun onAdFailedToLoad(adRequestError: AdFetchRequestError): Unit = onAdRequestError(adRequestError)

    fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse): Unit = onAdLoaded(nativeAdResponse)

    /** AdLoadController's name for [onNativeAdLoaded]: a listener overrides one of the two. */
    fun onAdLoaded(nativeAdResponse: NativeAdResponse): Unit = onNativeAdLoaded(nativeAdResponse)
}
