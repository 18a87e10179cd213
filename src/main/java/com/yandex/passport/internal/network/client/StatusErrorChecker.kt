/*
 * Reads a response body as JSON and throws NetworkException2 whenever status is not "ok".
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.exception.NetworkException2
import okhttp3.Response
import org.json.JSONObject

class StatusErrorChecker : (Response) -> Unit {

    override fun invoke(response: Response) {
        val body = BackendParser.readBody(response)
        val root = JSONObject(body)
        val status = root.getString("status")
        if ("ok" != status) {
            val errors: List<String>? = BackendParser.getErrors(root)
            // The first listed error is used as the message, and with no errors the status string
            // itself is used.
            if (errors != null && errors.size > 0) {
                throw NetworkException2(errors[0])
            }
            throw NetworkException2(status)
        }
    }
}
