package com.yandex.mobile.ads.impl

/** Hears how an ad's load ends. */
internal interface AdLoadEventListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdFetchRequestError)
}
