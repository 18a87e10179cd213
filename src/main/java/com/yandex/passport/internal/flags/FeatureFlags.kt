package com.yandex.passport.internal.flags

import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.util.storage.PersistableMapProperty
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal class FeatureFlags {
    /**
     * Stored as JSON bytes through the encoder and decoder below, so both must use the same
     * serializer.
     */
    var featureFlagValues
            by PersistableMapProperty(FeatureFlagEncoder, FeatureFlagDecoder)

    /**
     * Null values are kept as JSON null, so a key can be present with no value.
     */
    object FeatureFlagEncoder : (Map<String, String?>) -> ByteArray {
        override fun invoke(map: Map<String, String?>): ByteArray =
            NetworkJson.json.encodeToString(
                MapSerializer(String.serializer(), String.serializer().nullable),
                map
            ).toByteArray()
    }

    object FeatureFlagDecoder : (ByteArray) -> Map<String, String?> {
        override fun invoke(bytes: ByteArray): Map<String, String?> =
            NetworkJson.json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer().nullable),
                String(bytes)
            )
    }
}
