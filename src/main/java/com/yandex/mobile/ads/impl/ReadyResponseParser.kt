/*
 * Turns a ready response string into a body and a header map by decoding it and reading the result
 * as a JSON object.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

class ReadyResponseParser {

    private val parser = ResponseDecoder()

    @Throws(JSONException::class)
    fun parseReadyResponse(readyResponse: String): ReadyResponse {
        val decoded = parser.decode(readyResponse)
        val jsonObject = JSONObject(decoded)
        val headers = hashMapOf<String, String>()
        // The body must be a string and headers must be an object; either one missing raises a
        // JSON exception instead of returning a partial result.
        val body = jsonObject.getString("body")
        val headersObject = jsonObject.getJSONObject("headers")
        val keys = headersObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each header value is read as a string, so non-string values are converted by the
            // JSON library.
            val value = headersObject.getString(key)
            headers[key] = value
        }

        return ReadyResponse(body, headers)
    }
}
