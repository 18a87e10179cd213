/*
 * Reports whether the stored SDK configuration counts as expired. An inactive storage state is
 * never expired. A missing configuration is always expired. Otherwise it is expired unless
 * anti-ad-blocker is disabled and the date validator accepts it.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class SdkConfigurationExpirationChecker(
    context: Context,
    private val sdkSettings: SdkSettings,
    private val sdkConfigurationExpiredDateValidator: SdkConfigExpirationChecker
) : SdkConfigurationChecker {

    private val context = context.applicationContext
    private val configurationStorage = ConfigurationStorage(context)

    override fun isConfigurationExpired(): Boolean {
        if (!configurationStorage.getState().isActive()) {
            return false
        }

        val sdkConfiguration = sdkSettings.getConfiguration(context) ?: return true
        return !sdkConfiguration.isAntiAdBlockerDisabled
                || sdkConfigurationExpiredDateValidator.isConfigurationExpired(sdkConfiguration)
    }
}
