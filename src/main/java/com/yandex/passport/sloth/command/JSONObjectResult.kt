package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * Wraps an arbitrary JSON object as a command failure payload.
 */
public data class JSONObjectResult(val data: JSONObject) : CommandFailure {
    override fun toJson(): String = data.toString()
}
