package com.yandex.mobile.ads.impl

/** Told how an ad load ended: loaded, or failed with the request's error. */
internal interface AdLoadCallback {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdFetchRequestError)
}
