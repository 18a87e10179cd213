/*
 * Writes the given availability flag under "webAuthNAvailable" into a result JSONObject; the flag
 * is fixed at construction.
 */
package com.yandex.passport.internal.sloth.performers

import org.json.JSONObject

internal class WebAuthNAvailableJsonWriter(
    private val available: Boolean,
) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject) {
        result.put("webAuthNAvailable", available)
    }

}
