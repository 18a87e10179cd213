/*
 * Forwards the logging switch to SdkSettings, and builds a new snapshot of its current
 * configuration on every read of settings.
 */
package com.yandex.mobile.ads.impl

internal class SdkSettingsWrapper(private val sdkSettings: SdkSettings) {
    fun setLoggingEnabled(enabled: Boolean) {
        sdkSettings.setLoggingEnabled(enabled)
    }

    val settings: SdkSettingsSnapshot
        get() = SdkSettingsSnapshot(sdkSettings.getCurrentConfiguration())
}
