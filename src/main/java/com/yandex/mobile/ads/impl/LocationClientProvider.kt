/*
 * Gets a fused location client by reflection, so this code does not link to the location library
 * directly. The class and its static factory are looked up at runtime, and the result is wrapped.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class LocationClientProvider(
    context: Context,
    private val locationServicesClassName: String,
    private val reflectHelper: ReflectHelper
) {
    private val appContext: Context = context.applicationContext

    constructor(context: Context, locationServicesClassName: String) : this(context, locationServicesClassName, ReflectHelper())

    fun createClient(): FusedLocationClient? {
        val locationProviderClass = reflectHelper.findClass(locationServicesClassName)
        val locationProviderClient = locationProviderClass?.let { providerClass ->
            val providerClient = reflectHelper.invokeStaticMethod(providerClass, "getFusedLocationProviderClient", appContext)
            // The result is null when the class is missing or the static call yields null.
            // Otherwise the raw client is wrapped.
            providerClient?.let { FusedLocationClient(it) }
        }
        return locationProviderClient
    }
}
