package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.BiddingSettings
import com.monetization.ads.base.model.MediationNetwork
import com.monetization.ads.base.model.mediation.prefetch.config.MediationPrefetchNetwork
import com.monetization.ads.base.model.mediation.prefetch.config.MediationPrefetchSettings
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

/** The JSON format of the data that the SDK sends with a request. */
internal object JsonProvider {
    val json: Json = Json
}

/** The networks' data that their adapters prefetched for an ad request. */
@Serializable
internal data class PrefetchedMediationNetworksData(val networks: List<MediationNetworkData>)

/** Finds the mediation prefetch settings of an ad unit in the SDK's bidding settings; null when it has none. */
internal class AdUnitIdMediationPrefetchSettingsProvider(private val biddingSettings: BiddingSettings) {
    fun getSettings(adUnitId: String?): MediationPrefetchSettings? =
        biddingSettings.mediationPrefetchSettings.firstOrNull { it.adUnitId == adUnitId }
}

/**
 * Lets the adapters of all the prefetch networks load side by side, each within the timeout, and keeps the data of
 * those that give some. Without an ad size no network is asked.
 */
internal class PrefetchedMediationNetworksDataLoader(
    private val mediatedAdapterReporter: MediatedAdapterReporter,
    val mediatedAdapterCreator: MediatedAdapterCreator = MediatedAdapterCreator(),
    val prefetchedNetworkDataLoader: PrefetchedNetworkDataLoader = PrefetchedNetworkDataLoader(),
) {
    suspend fun loadData(
        applicationContext: Context,
        mediationAdSize: AdSizeInfo?,
        mediationPrefetchNetworks: List<MediationPrefetchNetwork>,
        loadTimeoutMillis: Long,
    ): PrefetchedMediationNetworksData {
        val adSize = mediationAdSize ?: return PrefetchedMediationNetworksData(emptyList())
        val networks = coroutineScope {
            mediationPrefetchNetworks.map { network ->
                async { loadNetworkMediationData(network, applicationContext, loadTimeoutMillis, adSize) }
            }.awaitAll()
        }
        return PrefetchedMediationNetworksData(networks.filterNotNull())
    }
}

/** Asks one network's adapter for its prefetched data, with the ad size (`width`, `height`) as extras; null when it fails. */
internal class PrefetchedNetworkDataLoader {
    suspend fun loadData(
        context: Context,
        adSize: AdSizeInfo,
        network: MediationNetwork,
        prefetcher: MediatedAdapterPrefetcher,
    ): MediationNetworkData? = suspendCancellableCoroutine { continuation ->
        val extras = mapOf("width" to adSize.width.toString(), "height" to adSize.height.toString())
        prefetcher.loadPrefetchData(context, extras, network.networkData, object : MediatedAdapterPrefetcher.PrefetchListener {
            override fun onPrefetchLoaded(prefetchedData: Map<String, String>) {
                if (continuation.isActive) continuation.resume(MediationNetworkData(network.adapter, prefetchedData = prefetchedData))
            }

            override fun onPrefetchFailed() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
