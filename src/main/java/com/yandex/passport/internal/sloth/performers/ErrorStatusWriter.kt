/*
 * Writes a fixed "status": "error" entry into the given JSON object.
 */
package com.yandex.passport.internal.sloth.performers

import org.json.JSONObject

internal object ErrorStatusWriter : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("status", "error")
    }
}
