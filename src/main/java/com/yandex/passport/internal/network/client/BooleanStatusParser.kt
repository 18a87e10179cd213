/*
 * Validates a backend JSON response, passing any error string to throwApiErrorCode and returning
 * true only when "status" equals "ok".
 */
package com.yandex.passport.internal.network.client

import android.text.TextUtils
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.exception.NetworkException2
import okhttp3.Response

internal class BooleanStatusParser : (Response) -> Boolean {

    override fun invoke(response: Response): Boolean {
        val root = BackendParser.parseJson(response)
        val error: String? = BackendParser.getError(root)
        if (error != null) {
            BackendParser.throwApiErrorCode(error)
        }
        val status = root.getString("status")
        if (!TextUtils.equals(status, "ok")) {
            // A non-ok status becomes the exception message, while a missing "status" makes
            // getString throw instead.
            throw NetworkException2(status)
        }
        return true
    }
}
