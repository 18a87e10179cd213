package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * The SDK's settings for the process: the SDK configuration that the ad server sent last (none
 * until one is loaded) and the user's consents.
 */
internal class SdkSettings private constructor() {
    @Volatile
    var configuration: SdkConfiguration? = null

    @Volatile
    var userConsent: Boolean? = null

    @Volatile
    var isLocationConsent: Boolean = false

    @Volatile
    var ageRestrictedUser: Boolean? = null

    fun getConfiguration(context: Context): SdkConfiguration? = configuration

    /** The configuration that an ad unit runs with: the SDK's, which holds for every ad unit. */
    fun getConfiguration(adUnitId: String?): SdkConfiguration? = configuration

    /** The configuration held now (none until one is loaded), where no context is at hand. */
    fun getCurrentConfiguration(): SdkConfiguration? = configuration

    /** Turns the SDK's log on or off. */
    fun setLoggingEnabled(enabled: Boolean) {
        Logger.isEnabled = enabled
    }

    /** The SDK's debug mode, as the app's manifest sets it. */
    @Volatile
    private var debugMode: Boolean = false

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    companion object {
        @JvmStatic
        fun getInstance(): SdkSettings = Instance.get()
    }

    object Instance {
        private val settings = SdkSettings()

        fun get(): SdkSettings = settings
    }
}
