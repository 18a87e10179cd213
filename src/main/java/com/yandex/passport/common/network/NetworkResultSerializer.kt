package com.yandex.passport.common.network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Decodes a response body of the sign-in service: a body that reports errors ("errors" or "error",
 * and a status other than "ok") is a [NetworkResult.Failure] of [errorSerializer], any other body
 * a [NetworkResult.Success] of [dataSerializer].
 */
internal class NetworkResultSerializer<T, E : ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorSerializer: KSerializer<E>,
) : JsonContentPolymorphicSerializer<NetworkResult<*, *>>(NetworkResult::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NetworkResult<*, *>> {
        val json = element as? JsonObject
        val status = (json?.get("status") as? JsonPrimitive)?.content
        val isFailure = json != null && status != "ok" && ("errors" in json || "error" in json)
        return if (isFailure) ErrorWrapperSerializer(errorSerializer) else DataWrapperSerializer(dataSerializer)
    }
}
