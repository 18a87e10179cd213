package com.yandex.passport.common.network

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Request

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

    /**
     * Builds a POST request under [baseUrl] whose body is [body] encoded with [json]; [block] adds
     * the path, headers and query parameters.
     */
    inline fun <reified T> createRequest(body: T, block: BaseRequestBuilder.() -> Unit): Request =
        JsonBodyRequestBuilder(baseUrl) { json.encodeToString(body) }.apply(block).build()
}
