/*
 * Builds a UserInfo from the raw response body, its ETag header and the current time in seconds.
 * It returns null for HTTP 304 Not Modified without reading the body.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.BackendParser
import okhttp3.Response
import org.json.JSONObject
import time.TimeUtils
import java.net.HttpURLConnection

internal class UserInfoParser(
    private val backendParser: BackendParser
) : (Response) -> UserInfo? {

    override fun invoke(response: Response): UserInfo? {
        if (response.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return null
        }

        val body = BackendParser.readBody(response)
        BackendParser.checkOk(JSONObject(body))

        // Milliseconds are cut to whole seconds, so 1700000000123 becomes 1700000000.
        val epoch = (System.currentTimeMillis() / 1000L).toInt()
        val eTag = response.header("ETag")
        return UserInfo.create(body, eTag, TimeUtils(epoch))
    }
}
