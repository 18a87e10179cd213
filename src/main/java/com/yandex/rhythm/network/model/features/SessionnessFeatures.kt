/*
 * Maps reset_enabled and reset_timeout; the timeout defaults to 10 * 60L = 600.
 */
package com.yandex.rhythm.network.model.features

import com.squareup.moshi.Json

data class SessionnessFeatures(
    @Json(name = "reset_enabled") val enabled: Boolean = true,
    @Json(name = "reset_timeout") val resetTimeOutS: Long = 10 * 60L
) {

}
