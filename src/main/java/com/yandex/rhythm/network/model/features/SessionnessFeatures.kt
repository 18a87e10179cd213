package com.yandex.rhythm.network.model.features

import json.JsonName

/**
 * Reset timeout defaults to 600, that is 10 * 60 seconds.
 */
data class SessionnessFeatures(
    @JsonName(name = "reset_enabled") val enabled: Boolean = true,
    @JsonName(name = "reset_timeout") val resetTimeOutS: Long = 10 * 60L
) {

}
