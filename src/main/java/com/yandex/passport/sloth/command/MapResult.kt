/*
 * Wraps a string-keyed map and serializes it as one JSON object.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

data class MapResult(val data: Map<String, Any?>) : CommandFailure {
    override fun toJson(): String = JSONObject(data).toString()
}
