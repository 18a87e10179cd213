package com.yandex.passport.internal.network

import org.json.JSONObject

/**
 * Read string if it exists and is not null or empty.
 */
fun JSONObject.optNonEmptyString(key: String): String? {
    // Missing keys and JSON null both give null, and so does an empty string, so callers never
    // need to tell these three cases apart.
    return if (!has(key) || isNull(key)) null else getString(key).takeIf { it.isNotEmpty() }
}
