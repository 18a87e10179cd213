package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * A successful answer without data.
 */
object EmptyResult : CommandFailure {
    override fun toJson(): String = JSONObject().toString()
}
