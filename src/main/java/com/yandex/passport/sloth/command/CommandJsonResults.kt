package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * A successful answer with data: {"status": "ok"} plus what [writer] puts into the object.
 */
internal fun commandJsonSuccess(writer: (JSONObject) -> Unit): JSONObjectResult =
    buildJsonResult {
        put("status", "ok")
        writer(this)
    }
