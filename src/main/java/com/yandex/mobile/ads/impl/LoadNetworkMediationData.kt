/*
 * Prefetches data for one mediation network. It builds a MediationNetwork from the prefetch
 * config, leaving the other fields null, and creates its adapter. If that adapter supports
 * prefetching, it loads the network data within the given time limit.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.MediationNetwork
import com.monetization.ads.base.model.mediation.prefetch.config.MediationPrefetchNetwork
import com.monetization.ads.mediation.base.MediatedAdapter
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import kotlinx.coroutines.withTimeout

internal suspend fun PrefetchedMediationNetworksDataLoader.loadNetworkMediationData(
    network: MediationPrefetchNetwork,
    context: Context,
    timeoutMillis: Long,
    adSize: AdSizeInfo,
): MediationNetworkData? {
    val networkConfig = MediationNetwork(
        network.adapter,
        network.networkData,
        null,
        null,
        null,
        null,
        null
    )
    val mediatedAdapter = this.mediatedAdapterCreator.createAdapter(
        context,
        networkConfig,
        MediatedAdapter::class.java
    )
    // An adapter without prefetch support yields null and nothing is loaded.
    val prefetcher = mediatedAdapter as? MediatedAdapterPrefetcher ?: return null
    return try {
        withTimeout(timeoutMillis) {
            this@loadNetworkMediationData.prefetchedNetworkDataLoader.loadData(
                context,
                adSize,
                networkConfig,
                prefetcher
            )
        }
    } catch (exception: Exception) {
        // A timeout, which withTimeout signals by throwing, and any load exception both yield
        // null.
        null
    } finally {
        // The prefetcher is invalidated on every path once a prefetcher exists, after both success
        // and failure.
        prefetcher.onInvalidate()
    }
}
