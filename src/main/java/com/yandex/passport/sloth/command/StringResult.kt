/*
 * Serializes one string as a JSON object under the key value.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

internal data class StringResult(val data: String) : CommandFailure {
    override fun toJson(): String = JSONObject().also {
        it.put("value", data)
    }.toString()
}
