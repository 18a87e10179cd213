/*
 * Writes "status": "error" into a given JSONObject. The shared ERROR_STATUS instance holds no
 * state, so it can be reused.
 */
package com.yandex.passport.internal.sloth.performers

import org.json.JSONObject

internal class ErrorStatusJsonWriter : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        result.put("status", "error")
    }

    companion object {
        val ERROR_STATUS = ErrorStatusJsonWriter()
    }
}
