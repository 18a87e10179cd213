package com.yandex.passport.internal.util.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A map property kept in its encoded (persistable) form: each write encodes the map to bytes and
 * each read decodes them, so the value always round-trips through [encoder] and [decoder]. Starts
 * empty.
 */
class PersistableMapProperty(
    private val encoder: (Map<String, String?>) -> ByteArray,
    private val decoder: (ByteArray) -> Map<String, String?>,
) : ReadWriteProperty<Any?, Map<String, String?>> {

    @Volatile
    private var bytes: ByteArray? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Map<String, String?> =
        bytes?.let(decoder) ?: emptyMap()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Map<String, String?>) {
        bytes = encoder(value)
    }
}
