/*
 * Enum flag stored as an ordinal, so "1" selects enumValues[1]; non-numeric or out-of-range
 * strings fall back to value.
 */
package com.yandex.passport.internal.flags

internal class EnumFlag<T : Enum<T>>(key: String, defaultValue: T, val enumValues: Array<T>) :
    Flag<T>(defaultValue, key) {
    override fun parse(s: String): T =
        s.toIntOrNull()?.takeIf { it in enumValues.indices }?.let { enumValues[it] } ?: value
}
