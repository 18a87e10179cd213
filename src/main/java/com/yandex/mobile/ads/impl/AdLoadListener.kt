package com.yandex.mobile.ads.impl

/** Told how the load of one ad of type [T] ended. */
interface AdLoadListener<T> {

    fun onAdLoaded(ad: T)

    fun onAdFailedToLoad(error: AdFetchRequestError)
}
