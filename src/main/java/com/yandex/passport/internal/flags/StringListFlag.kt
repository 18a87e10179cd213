package com.yandex.passport.internal.flags

import org.json.JSONArray

/**
 * List flag parsed from a JSON array string with optString per element; malformed JSON is caught
 * and falls back to value.
 */
internal class StringListFlag(key: String, defaultValue: List<String>) : Flag<List<String>>(defaultValue, key) {
    override fun parse(s: String): List<String> = try {
        val array = JSONArray(s)
        (0 until array.length()).map { array.optString(it) }
    } catch (e: Exception) {
        value
    }
}
