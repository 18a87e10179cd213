package com.yandex.mobile.ads.impl

import kotlinx.serialization.Serializable

/**
 * A mediation network and its adapters, by name and class name; a network whose adapter prefetched data for the
 * next request (LoadNetworkMediationData) is named by its adapter's class name and carries that data.
 */
@Serializable
internal data class MediationNetworkData(
    val name: String,
    val adapters: List<Adapter> = emptyList(),
    val prefetchedData: Map<String, String>? = null,
) {
    @Serializable
    data class Adapter(
        val name: String,
        val className: String,
    )
}

/** A mediation network as the SDK's settings name it. */
internal interface MediationNetworkInfo {
    fun name(): String

    fun adapterClassNames(): List<String>
}

/** Gives the data of the mediation networks that it is handed. */
internal fun interface NetworksDataProvider {
    fun getNetworksData(networks: List<MediationNetworkData>): List<MediationNetworkData>
}
