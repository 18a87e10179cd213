package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.response.AccountAuthResult
import okhttp3.Response
import org.json.JSONObject
import time.TimeUtils

/**
 * Reads a sign-in answer of [backendClient]'s backend (on the track [trackId]): the master token ("x_token"),
 * the client token of [clientId] ("access_token", when given) and the account's user info, which
 * is the rest of the flat answer. checkOk throws on a failed answer first.
 */
internal class AccountAuthResultParser(
    private val backendClient: BackendClient,
    val trackId: String?,
    private val clientId: String,
) : (Response) -> AccountAuthResult {

    override fun invoke(response: Response): AccountAuthResult {
        val root = backendClient.responseParser.parseJson(response)
        backendClient.responseParser.checkOk(root)
        val xToken = root.optString("x_token").takeUnless { it.isEmpty() || it == "-" }
        val accessToken = root.optString("access_token").takeUnless { it.isEmpty() }
        val userInfoJson = JSONObject(root.toString()).apply {
            remove("status")
            remove("x_token")
            remove("access_token")
        }
        val userInfo = UserInfo.create(userInfoJson.toString(), null, TimeUtils.fromMillis(System.currentTimeMillis()))
        return AccountAuthResult(MasterToken(xToken), userInfo, accessToken?.let { ClientToken(it, clientId) })
    }
}
