/*
 * Keeps one process-wide location services wrapper, created lazily on first request with
 * double-checked locking on the volatile field.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal object LocationServicesHolder {

    private val lock = Any()
    @Volatile private var instance: LocationServicesWrapper? = null

    fun getLocationServices(context: Context): LocationServicesWrapper {
        return instance ?: synchronized(lock) {
            // Only the first caller's context is used; later contexts are ignored.
            instance ?: LocationServicesWrapper(context, "com.huawei.hms.location.LocationServices")
                .also { instance = it }
        }
    }
}
