package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * Wraps an arbitrary JSON object as a command failure payload.
 */
public data class JSONObjectResult(val data: JSONObject) : CommandFailure {

    /** A new JSON object filled in by [writer]. */
    constructor(writer: JSONObject.() -> Unit) : this(JSONObject().apply(writer))

    override fun toJson(): String = data.toString()
}
