package com.yandex.mobile.ads.impl

/** The id of an ad, as its response gives it. */
internal class AdIdSource(private val adResponse: AdResponse<*>) {
    val adId: String?
        get() = adResponse.adId
}

/** Stores the id of an ad that was shown in the process's [AdIdStorage], for the next ad requests, until it is gone. */
internal class AdIdStorageManager(
    private val adIdSource: AdIdSource,
    private val adIdStorage: AdIdStorage = AdIdStorage.getInstance(),
) {
    fun storeAdId() {
        adIdSource.adId?.let { adIdStorage.addAdId(it) }
    }

    fun removeAdId() {
        adIdSource.adId?.let { adIdStorage.removeAdId(it) }
    }
}
