/*
 * Lazily creates one process-wide AdvertisingIdChecker over the preference storage with a fixed
 * file name, using double-checked locking.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal object PreferenceStorageProvider {

    @Volatile
    private var instance: AdvertisingIdChecker? = null
    private val instanceLock = Any()

    @JvmStatic
    fun getPreferences(context: Context): AdvertisingIdChecker {
        // The volatile field and the second check inside the lock make concurrent first calls
        // create a single instance; the context passed on later calls is ignored.
        if (instance == null) {
            synchronized(instanceLock) {
                if (instance == null) {
                    val storage = PreferenceStorageFactory.create(context, "YadPreferenceFile")
                    instance = AdvertisingIdChecker(storage)
                }
            }
        }

        return requireNotNull(instance)
    }
}
