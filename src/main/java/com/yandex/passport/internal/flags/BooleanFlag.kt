/*
 * Boolean flag that accepts only "1" and "0"; any other string falls back to value.
 */
package com.yandex.passport.internal.flags

internal class BooleanFlag(key: String, defaultValue: Boolean) : Flag<Boolean>(defaultValue, key) {
    override fun parse(s: String): Boolean = when (s) {
        "1" -> true
        "0" -> false
        else -> value
    }
}
