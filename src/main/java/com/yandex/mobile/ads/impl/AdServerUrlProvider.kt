/*
 * Picks the ad server base URL. A host read from the manifest wins; otherwise the identifiers type
 * decides between the configured ad host and the advertising info, and a fixed default covers
 * every case left null.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdServerUrlProvider internal constructor(
    private val sdkSettings: SdkSettings,
    private val manifestAnalyzer: ManifestAnalyzer,
) {

    constructor(sdkSettings: SdkSettings) : this(sdkSettings, ManifestAnalyzer())

    fun getAdServerUrl(
        context: Context,
        identifiers: AdIdentifiers,
        identifiersType: IdentifiersType,
    ): String {
        val adServerHost = sdkSettings.getConfiguration(context)?.adHost
        val advertisingId = identifiers.getAdvertisingInfoInner()
        val manifestHost = manifestAnalyzer.readManifestHost(context)

        return withHttpsScheme(manifestHost) ?: when (identifiersType) {
            IdentifiersType.MOBILE_ADS -> withHttpsScheme(adServerHost)
            IdentifiersType.RTB -> advertisingId
        } ?: BASE_URL
    }

    private companion object {

        /**
         * Prepends the scheme without checking whether s already has one, and an empty string
         * still gives a non-null result, so it never falls through to BASE_URL.
         */
        private fun withHttpsScheme(s: String?): String? {
            var result: String? = null
            if (s != null) {
                result = "https://$s"
            }

            return result
        }

        private const val BASE_URL = "https://mobile.ads.example"
    }
}
