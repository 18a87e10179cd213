package com.yandex.mobile.ads.impl

/** The location services libraries that the SDK can read the device's location through, by their entry class. */
internal object LocationSourceProvider {
    fun getDeviceLocationSources(): List<String> = listOf(
        "com.google.android.gms.location.LocationServices",
        "com.huawei.hms.location.LocationServices",
    )
}

/** Keeps the location sources whose library the app holds. */
internal class LocationSourceConverter(private val reflectHelper: ReflectHelper = ReflectHelper()) {
    fun convert(sources: List<String>): List<String> = sources.filter { reflectHelper.findClass(it) != null }
}

/** Tracks the device's location through a fused location provider (no member is called yet). */
internal class FusedLocationProviderLocationTracker

/** Gives the location tracker when a location library is present, else none. */
internal class LocationProviderFactory(private val tracker: FusedLocationProviderLocationTracker) {
    fun create(sources: List<String>): FusedLocationProviderLocationTracker? = tracker.takeIf { sources.isNotEmpty() }
}

/** The location tracker that the SDK uses in this process, none until one is registered. */
internal object LocationProviderRegistry {
    @Volatile
    var provider: FusedLocationProviderLocationTracker? = null
        private set

    fun register(provider: FusedLocationProviderLocationTracker?) {
        this.provider = provider
    }
}
