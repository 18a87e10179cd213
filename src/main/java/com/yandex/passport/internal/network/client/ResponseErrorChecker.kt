/*
 * Validates a backend JSON response. After checkOk, a non-empty "code" throws PassportException
 * for "AuthorizationRequiredError" and NetworkException2 for anything else. Otherwise true is
 * returned only when status equals "ok".
 */
package com.yandex.passport.internal.network.client

import android.text.TextUtils
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.exception.NetworkException2
import okhttp3.Response

internal class ResponseErrorChecker : (Response) -> Boolean {

    override fun invoke(response: Response): Boolean {
        val root = BackendParser.parseJson(response)
        BackendParser.checkOk(root)
        // optString yields an empty string when "code" is absent, so the code checks are skipped.
        val errorCode = root.optString("code")
        if (!TextUtils.isEmpty(errorCode)) {
            if (TextUtils.equals(errorCode, "AuthorizationRequiredError")) {
                throw PassportException()
            }
            throw NetworkException2(errorCode)
        }
        val status = root.getString("status")
        if (!TextUtils.equals(status, "ok")) {
            throw NetworkException2(status)
        }
        return true
    }
}
