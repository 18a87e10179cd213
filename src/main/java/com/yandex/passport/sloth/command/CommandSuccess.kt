/*
 * Serializes a fixed success reply: a JSON object whose status is ok.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

object CommandSuccess : CommandFailure {
    override fun toJson(): String {
        return JSONObject().apply {
            put("status", "ok")
        }.toString()
    }
}
