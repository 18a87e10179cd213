/*
 * Turns a mediated adapter's info into a string map with three fixed keys.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.mediation.base.MediatedAdapter

internal object MediationInfoMapper {

    private const val ADAPTER_VERSION_KEY = "mediation_adapter_version"
    private const val NETWORK_NAME_KEY = "mediation_network_name"
    private const val NETWORK_SDK_VERSION_KEY = "mediation_network_sdk_version"
    private const val NULL_VALUE = "null"

    @JvmStatic
    fun mapAdapterInfo(adapter: MediatedAdapter): HashMap<String, String> {
        val parameters = HashMap<String, String>()
        // A missing field is stored as the literal text "null". If reading adapterInfo throws, the
        // error is logged and the returned map holds only the keys set before the exception,
        // possibly none.
        try {
            adapter.adapterInfo.apply {
                parameters[ADAPTER_VERSION_KEY] = adapterVersion ?: NULL_VALUE
                parameters[NETWORK_NAME_KEY] = networkName ?: NULL_VALUE
                parameters[NETWORK_SDK_VERSION_KEY] = networkSdkVersion ?: NULL_VALUE
            }
        } catch (badInfo: Exception) {
            Logger.error()
        }
        return parameters
    }
}
