package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * init runs on a fresh, empty JSONObject, so nothing from earlier results carries over.
 */
internal inline fun buildJsonResult(init: JSONObject.() -> Unit): JSONObjectResult {
    val json = JSONObject().apply(init)

    return JSONObjectResult(json)
}

/**
 * toMap keeps the last value when keys repeat, so ("a" to 1, "a" to 2) yields {"a": 2}.
 */
internal fun buildMapResult(vararg pairs: Pair<String, Any?>): MapResult =
    MapResult(pairs.toMap())

/**
 * A JSON object result of these pairs; a null value is kept as JSON null, and a repeated key keeps
 * its last value.
 */
internal fun jsonObjectResultOf(vararg pairs: Pair<String, Any?>): JSONObjectResult =
    buildJsonResult {
        pairs.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
    }
