/*
 * Reads and writes NetworkResult.Success<T> as the bare T: it reuses the data serializer's
 * descriptor, wraps each decoded value in Success and encodes only data, so the encoded form has
 * no wrapper level.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class DataWrapperSerializer<T>(
    private val dataSerializer: KSerializer<T>,
) : KSerializer<NetworkResult.Success<T>> {

    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): NetworkResult.Success<T> {
        return NetworkResult.Success(dataSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: NetworkResult.Success<T>) {
        dataSerializer.serialize(encoder, value.data)
    }
}
