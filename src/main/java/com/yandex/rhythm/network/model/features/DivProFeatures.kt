/*
 * Settings read from JSON through Moshi @Json names; Kotlin defaults such as updateInterval 300
 * fill any field the constructor call omits.
 */
package com.yandex.rhythm.network.model.features

import com.squareup.moshi.Json

data class DivProFeatures(
    @Json(name = "enabled") val enabled: Boolean = true,
    @Json(name = "flags") val flags: List<String> = emptyList(),
    @Json(name = "delayInitialization") val delayInitialization: Boolean = false,
    @Json(name = "testing") val testing: Boolean = false,
    @Json(name = "updateInterval") val updateInterval: Int = 300
) {

}
