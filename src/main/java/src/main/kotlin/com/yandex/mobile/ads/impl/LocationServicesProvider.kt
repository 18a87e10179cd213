/*
 * Lazily creates one process-wide LocationServicesWrapper for the named location services class,
 * using double-checked locking on a private lock. Only the context from the first successful call
 * is used; contexts passed in later calls are ignored.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

object LocationServicesProvider {
    /**
     * Volatile makes a fully assigned instance visible to the first read, which happens outside
     * the lock.
     */
    @Volatile
    private var instance: LocationServicesWrapper? = null
    private val lock: Any = Any()

    fun getInstance(context: Context): LocationServicesWrapper {
        // Даблчек
        var result: LocationServicesWrapper? = instance
        if (result == null) {
            synchronized(lock) {
                result = instance
                if (result == null) {
                    val createInstance =
                        LocationServicesWrapper(context, "com.google.android.gms.location.LocationServices")
                    instance = createInstance
                    result = createInstance
                }
            }
        }
        return checkNotNull(result)
    }
}
