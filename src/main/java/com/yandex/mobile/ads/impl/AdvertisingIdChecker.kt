package com.yandex.mobile.ads.impl

internal class AdvertisingIdChecker(private val localStorage: LocalStorage) {

    /**
     * True only when a stored ID exists and differs from the new one; a null input or nothing
     * stored gives false.
     */
    fun hasAdvertisingIdChanged(advertisingIdInfo: AdvertisingIdInfo?): Boolean {
        advertisingIdInfo?.advertisingId?.let { newAdvertisingId ->
            synchronized(lock) {
                val oldAdvertisingId = localStorage[ADVERTISING_ID_KEY]
                if (oldAdvertisingId != null && newAdvertisingId != oldAdvertisingId) {
                    return true
                }
            }
        }

        return false
    }

    fun saveAdvertisingId(advertisingIdInfo: AdvertisingIdInfo?) {
        val oldAdvertisingId = localStorage[ADVERTISING_ID_KEY]
        val newAdvertisingId = advertisingIdInfo?.advertisingId

        // A non-null ID is stored whenever it differs from the stored one, so a change is
        // reported only against the latest saved ID.
        if (newAdvertisingId != null && newAdvertisingId != oldAdvertisingId) {
            localStorage.put(ADVERTISING_ID_KEY, newAdvertisingId)
        }
    }

    private companion object {
        const val ADVERTISING_ID_KEY = "google_advertising_id_key"
        private val lock = Any()
    }
}
