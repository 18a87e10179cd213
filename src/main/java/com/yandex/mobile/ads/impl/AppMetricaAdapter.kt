package com.yandex.mobile.ads.impl

/** The app's analytics library (AppMetrica) as the SDK checks it: its version, null when the app has none. */
interface AppMetricaAdapter {
    fun getLibraryVersion(): String?
}

object AppMetricaAdapterProvider {

    /** Asks AppMetrica's `getLibraryVersion()` by reflection, as the app may leave the library out. */
    @JvmStatic
    fun getAdapter(): AppMetricaAdapter = object : AppMetricaAdapter {
        override fun getLibraryVersion(): String? {
            val reflectHelper = ReflectHelper()
            val appMetrica = reflectHelper.findClass("io.appmetrica.analytics.AppMetrica") ?: return null
            return reflectHelper.invokeStaticMethod(appMetrica, "getLibraryVersion") as? String
        }
    }
}
