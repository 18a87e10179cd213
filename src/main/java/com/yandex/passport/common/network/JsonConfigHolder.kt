package com.yandex.passport.common.network

import kotlinx.serialization.json.Json

internal class JsonConfigHolder(baseUrl: String) {

    val baseUrl: String = baseUrl

    /**
     * Unknown keys and non-strict JSON are accepted, so extra server fields don't break parsing.
     */
    val json = Json(
        from = Json.Default,
    ) {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
