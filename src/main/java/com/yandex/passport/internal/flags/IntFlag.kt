package com.yandex.passport.internal.flags

/**
 * Integer flag; strings that do not parse as an Int fall back to value.
 */
internal class IntFlag(key: String, defaultValue: Int) : Flag<Int>(defaultValue, key) {
    override fun parse(s: String): Int = s.toIntOrNull() ?: value
}
