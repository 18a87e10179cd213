/*
 * Encodes a Uid as one JSON string and decodes it back. It relies on Uid.toSerializedString and
 * Uid.parse agreeing on the same text form.
 */
package com.yandex.passport.internal.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Uid as its serialized string "<environment integer>:<value>" (see Uid.toSerializedString).
 */
object UidSerializer : KSerializer<Uid> {
    /**
     * The descriptor is a primitive string, so the Uid appears as a single string value rather
     * than as an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("uid", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uid {
        val string = decoder.decodeString()
        // Text that Uid.parse rejects makes decoding fail with the text in the message. A null Uid
        // is never returned.
        return Uid.parse(string) ?: throw SerializationException("Invalid uid $string")
    }

    override fun serialize(encoder: Encoder, value: Uid) {
        encoder.encodeString(value.toSerializedString())
    }
}
