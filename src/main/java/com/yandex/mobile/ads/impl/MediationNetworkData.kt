package com.yandex.mobile.ads.impl

/** A mediation network and its adapters, by name and class name. */
internal data class MediationNetworkData(
    val name: String,
    val adapters: List<Adapter>,
) {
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
