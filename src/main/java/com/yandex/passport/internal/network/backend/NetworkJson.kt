/*
 * Shared decoder for network responses that skips unknown keys and accepts non-strict JSON syntax.
 */
package com.yandex.passport.internal.network.backend

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

object NetworkJson {
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)
}
