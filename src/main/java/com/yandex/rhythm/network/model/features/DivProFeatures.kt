package com.yandex.rhythm.network.model.features

import json.JsonName

/**
 * Defaults apply when a field is absent from the payload, so the feature is on, untested, and
 * refreshes every 300.
 */
data class DivProFeatures(
    @JsonName(name = "enabled") val enabled: Boolean = true,
    @JsonName(name = "flags") val flags: List<String> = emptyList(),
    @JsonName(name = "delayInitialization") val delayInitialization: Boolean = false,
    @JsonName(name = "testing") val testing: Boolean = false,
    @JsonName(name = "updateInterval") val updateInterval: Int = 300
) {

}
