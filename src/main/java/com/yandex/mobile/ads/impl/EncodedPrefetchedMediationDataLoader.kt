/*
 * Loads prefetch data from the mediation networks configured for the ad unit and returns it as a
 * JSON string. Settings are looked up by ad unit id; when there are none, nothing is loaded and
 * null is returned. Otherwise the networks and timeout from those settings are passed, with the ad
 * size, to the networks data loader, and its result is serialized.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.BiddingSettings
import com.monetization.ads.base.model.mediation.prefetch.config.MediationPrefetchNetwork
import kotlinx.serialization.json.Json

internal class EncodedPrefetchedMediationDataLoader(
    private val adConfiguration: AdRequestConfiguration,
    biddingSettings: BiddingSettings,
    private val adUnitIdMediationPrefetchSettingsProvider: AdUnitIdMediationPrefetchSettingsProvider,
    mediatedAdapterReporter: MediatedAdapterReporter,
    private val prefetchedMediationNetworksDataLoader: PrefetchedMediationNetworksDataLoader,
    private val jsonEncoder: Json,
) {

    /**
     * Suspends while the networks loader runs; the timeout comes from the prefetch settings, not
     * from the caller.
     */
    suspend fun loadEncodedPrefetchedMediationData(context: Context): String? {
        val adUnitId = adConfiguration.adUnitId
        val mediationPrefetchSettings = adUnitIdMediationPrefetchSettingsProvider.getSettings(adUnitId)
            ?: return null
        val mediationNetworks: List<MediationPrefetchNetwork> = mediationPrefetchSettings.mediationNetworks
        val loadTimeoutMillis = mediationPrefetchSettings.loadTimeoutMillis

        val responseData = prefetchedMediationNetworksDataLoader.loadData(
            applicationContext = context,
            mediationAdSize = adConfiguration.sizeInfo,
            mediationPrefetchNetworks = mediationNetworks,
            loadTimeoutMillis = loadTimeoutMillis,
        )

        return jsonEncoder.encodeToString(PrefetchedMediationNetworksData.serializer(), responseData)
    }
}
