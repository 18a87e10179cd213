package com.yandex.mobile.ads.impl

/** A loaded instream ad, as its loader hands it on (no member is read yet). */
internal class InstreamAd

/** What an instream ad is requested with (VMAP); no member is read yet. */
internal class VmapRequestConfig

/** Hears an instream ad load end: loaded, or failed with a reason. */
internal interface InstreamAdLoadListener {
    fun onInstreamAdLoaded(instreamAd: InstreamAd)

    fun onInstreamAdFailedToLoad(reason: String)
}

/** Loads an instream ad for a request and tells its listener (null: no one is told). */
internal interface InstreamAdLoadingController {
    fun setListener(listener: InstreamAdLoadListener?)

    fun load(vmapRequestConfig: VmapRequestConfig)
}
