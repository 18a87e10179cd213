/*
 * Converts mediation network info into MediationNetworkData, deriving a short adapter name from
 * each adapter class name, then hands the whole list to the networks data provider.
 */
package com.yandex.mobile.ads.impl

internal class MediationNetworkMapper(private val networksDataProvider: NetworksDataProvider) {

    fun mapNetworks(mediationNetworks: List<MediationNetworkInfo>) =
        networksDataProvider.getNetworksData(
            mediationNetworks.map { network ->
                MediationNetworkData(
                    network.name(),
                    network.adapterClassNames().map {
                        // the adapter name is the second-to-last segment of its class name
                        val parts = it.split('.')
                        // For "a.b.foo.FooAdapter" the segments give lastIndex 3, so index 2
                        // yields "foo"; a name with no dot has lastIndex 0, index -1 gives null
                        // and the name becomes "".
                        MediationNetworkData.Adapter(
                            parts.getOrNull(parts.lastIndex - 1) ?: "",
                            it,
                        )
                    }
                )
            }
        )
}
