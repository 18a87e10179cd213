/*
 * Picks the InstreamDesign entry whose value equals the configuration's instreamDesign, or the
 * default when the configuration, the field or a match is absent.
 */
package com.yandex.mobile.ads.impl

internal object AdTypeParser {

    fun parseAdType(sdkConfiguration: SdkConfiguration?): InstreamDesign {
        return sdkConfiguration?.instreamDesign?.let { instreamDesign ->
            InstreamDesign.values().firstOrNull { value ->
                value.value == instreamDesign
            }
        } ?: InstreamDesign.default()
    }
}
