/*
 * Reads and writes NetworkResult.Failure<E> as the bare error object E, sharing that serializer's
 * descriptor. Decoding yields a Failure holding the parsed error, and encoding writes only the
 * error itself.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ErrorWrapperSerializer<E : ResponseError>(
    private val errorDataSerializer: KSerializer<E>,
) : KSerializer<NetworkResult.Failure<E>> {

    override val descriptor: SerialDescriptor = errorDataSerializer.descriptor

    override fun deserialize(decoder: Decoder): NetworkResult.Failure<E> {
        return NetworkResult.Failure(errorDataSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: NetworkResult.Failure<E>) {
        errorDataSerializer.serialize(encoder, value.error)
    }
}
