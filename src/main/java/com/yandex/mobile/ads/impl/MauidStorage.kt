/*
 * Caches one string kept in local storage under a fixed key; a single lock guards both the cached
 * field and the storage calls.
 */
package com.yandex.mobile.ads.impl

/**
 * @suppress
 */
class MauidStorage(private val localStorage: LocalStorage) {

    private val lock = Any()

    private var mauid: String? = null

    fun getMauid(): String? {
        return synchronized(lock) {
            // A null read leaves the cache null, so the next call reads storage again.
            if (mauid == null) {
                mauid = localStorage.getString(MAUID_KEY)
            }
            mauid
        }
    }

    fun setMauid(mauid: String) {
        synchronized(lock) {
            this.mauid = mauid
            localStorage.putString(MAUID_KEY, mauid)
        }
    }

    private companion object {
        const val MAUID_KEY = "YmadMauid"
    }
}
