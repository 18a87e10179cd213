/*
 * Treats a configuration as expired once the current time in milliseconds reaches its expiredDate,
 * so an exactly equal time already counts as expired.
 */
package com.yandex.mobile.ads.impl

internal class SdkConfigExpirationChecker(
    private val systemCurrentTimeProvider: SystemCurrentTimeProvider,
) {

    constructor() : this(SystemCurrentTimeProvider())

    fun isConfigurationExpired(sdkConfiguration: SdkConfiguration): Boolean {
        return systemCurrentTimeProvider.currentTimeMillis() >= sdkConfiguration.expiredDate
    }
}
