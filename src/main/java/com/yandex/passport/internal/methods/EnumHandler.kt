/*
 * Stores an enum value in a Bundle as its ordinal Int and reads it back by matching that ordinal
 * against the enum's constants.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import kotlin.reflect.KClass

internal open class EnumHandler<T : Enum<T>>(private val enumClass: KClass<T>) : BundleCodec<T> {
    /**
     * Every instance uses this same fixed key, so two enums written to one Bundle overwrite each
     * other.
     */
    override val key = "passport-upgrade-status"
    override fun write(bundle: Bundle, value: T) {
        bundle.putInt(key, value.ordinal)
    }

    override fun read(bundle: Bundle): T {
        // A missing key reads as 0 and yields the first constant; an ordinal with no matching
        // constant throws.
        val ordinal = bundle.getInt(key)
        return enumClass.java.enumConstants?.find { it.ordinal == ordinal }
            ?: throw IllegalStateException("can't get required enum $key")
    }
}
