/*
 * Reads a response body as JSON and throws NetworkException2 with the first listed error when
 * status is not "ok".
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.exception.NetworkException2
import okhttp3.Response
import org.json.JSONObject

class StatusCheckFunction : (Response) -> Unit {

    override fun invoke(response: Response) {
        val body = BackendParser.readBody(response)
        val root = JSONObject(body)
        if ("ok" != root.getString("status")) {
            val errors = BackendParser.getErrors(root)
            // A non-ok status with no errors, or with only "account.auth_passed", returns
            // normally.
            if (errors != null) {
                errors.remove("account.auth_passed") // "account.auth_passed" is not treated as an error
                if (errors.size > 0) {
                    throw NetworkException2(errors[0])
                }
            }
        }
    }
}
