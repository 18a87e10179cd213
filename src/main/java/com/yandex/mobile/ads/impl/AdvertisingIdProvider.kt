/*
 * Gets advertising info from two sources in a fixed order: the client-based provider is asked
 * first, and the service-based provider only when the first one returns null.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdvertisingIdProvider(
    context: Context,
    private val gmsClientAdvertisingInfoProvider: GmsClientAdvertisingInfoProvider = GmsClientAdvertisingInfoProvider(context),
    private val gmsServiceAdvertisingInfoProvider: GmsServiceAdvertisingInfoProvider = GmsServiceAdvertisingInfoProvider(context)
) : AdvertisingInfoProvider {

    override fun getAdvertisingInfo(): AdvertisingInfo? {
        val providerGmsClientInfo = gmsClientAdvertisingInfoProvider.getAdvertisingInfo()
        // The result is null only when both providers return null.
        return providerGmsClientInfo ?: gmsServiceAdvertisingInfoProvider.getAdvertisingInfo()
    }
}
