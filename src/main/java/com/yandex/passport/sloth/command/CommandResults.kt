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
