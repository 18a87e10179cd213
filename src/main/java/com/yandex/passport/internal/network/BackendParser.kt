package com.yandex.passport.internal.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.network.exception.PartitionNotMatchedException
import java.io.IOException
import okhttp3.Response
import org.json.JSONObject

/**
 * Reading of the sign-in service's JSON answers: status, errors, tokens.
 */
internal object BackendParser {

    @Throws(IOException::class)
    fun readBody(response: Response): String =
        response.body?.string() ?: throw IOException("empty body, http ${response.code}")

    @Throws(IOException::class)
    fun parseJson(response: Response): JSONObject = JSONObject(readBody(response))

    /** The "errors" list, or null when the answer has none. */
    fun getErrors(root: JSONObject): MutableList<String>? =
        root.optJSONArray("errors")?.let { array -> MutableList(array.length()) { array.getString(it) } }

    /** The first error of the answer ("errors" list or "error" field), or null. */
    fun getError(root: JSONObject): String? =
        getErrors(root)?.firstOrNull() ?: root.optString("error").takeIf { it.isNotEmpty() }

    /** Throws the answer's error unless its status is "ok". */
    fun checkOk(root: JSONObject) {
        if (root.optString("status") != "ok") {
            val error = getError(root) ?: "status.${root.optString("status")}"
            throwApiError(error)
            throwApiErrorCode(error)
        }
    }

    /** Throws the dedicated exception of errors that have one; returns for the others. */
    fun throwApiError(error: String) {
        if (error == "partition.not_matched") throw PartitionNotMatchedException()
    }

    fun throwApiErrorCode(error: String): Nothing = throw NetworkException2(error)

    /** The master token (x_token) of a successful answer. */
    fun parseMasterToken(response: Response): MasterToken {
        val root = parseJson(response)
        checkOk(root)
        return MasterToken(root.getString("x_token"))
    }

    /** The field [key] of a successful answer (MultiActionFunction's mode 0). */
    fun parse(response: Response, key: String): String {
        val root = parseJson(response)
        checkOk(root)
        return root.getString(key)
    }
}
