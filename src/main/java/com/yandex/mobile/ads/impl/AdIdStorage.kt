package com.yandex.mobile.ads.impl

/**
 * The ids of the ads of this process, for the ad request header: those on screen now, and all
 * that were shown, oldest first.
 */
internal class AdIdStorage private constructor() {
    private val currentAdIds = ArrayList<String>()
    private val allAdIds = ArrayList<String>()

    @Synchronized
    fun getCurrentAdIds(): List<String> = ArrayList(currentAdIds)

    @Synchronized
    fun getAllAdIds(): List<String> = ArrayList(allAdIds)

    /** Adds the id of an ad that was shown now; an id that is there already is kept once. */
    @Synchronized
    fun addAdId(adId: String) {
        if (adId !in currentAdIds) currentAdIds.add(adId)
        if (adId !in allAdIds) allAdIds.add(adId)
    }

    /** Takes the id of an ad that left the screen off the current ones; all ids keep it. */
    @Synchronized
    fun removeAdId(adId: String) {
        currentAdIds.remove(adId)
    }

    companion object {
        private val instance = AdIdStorage()

        fun getInstance(): AdIdStorage = instance
    }
}
