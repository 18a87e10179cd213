package com.yandex.passport.internal.usecase

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import com.yandex.passport.internal.network.client.ClientChooser
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject
import time.TimeUtils
import usecase.AbstractUseCase

/**
 * Reads everything the backend knows about the account of a master token: its user info, the
 * family members (children) listed with it and whether the account must be upgraded.
 */
internal class GetAllUserInfoUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val clientChooser: ClientChooser,
) : AbstractUseCase<GetAllUserInfoUseCase.Params, GetAllUserInfoUseCase.Result>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: Params): kotlin.Result<Result> = runCatching {
        val client = clientChooser.getBackendClient(params.environment)
        val request = client.backendRequester.get("/1/bundle/account/info/") {
            addHeader("Authorization", "OAuth ${params.masterToken.requireValue()}")
            addHeader("If-None-Match", params.eTag)
            addQueryParameter("language", params.language)
            addQueryParameter("primary_editable", params.primaryEditable.toString())
            addQueryParameter("personal_phones", params.personalPhones.toString())
        }
        client.execute(request) { response ->
            val body = BackendParser.readBody(response)
            val root = JSONObject(body)
            BackendParser.checkOk(root)
            // Current time in whole seconds, as the user info parser takes it.
            val retrievalTime = TimeUtils((System.currentTimeMillis() / 1000L).toInt())
            val userInfo = UserInfo.create(body, response.header("ETag"), retrievalTime)
            val members = root.optJSONArray("members")?.let {
                NetworkJson.decodeFromString(ListSerializer(GetChildrenInfoRequest.Member.serializer()), it.toString())
            } ?: emptyList()
            // An absent or unknown status leaves the stored one as it is.
            val upgradeStatus = root.optString("upgrade_status").takeIf { it.isNotEmpty() }?.let { status ->
                UpgradeStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
            }
            Result(userInfo, members, upgradeStatus)
        }
    }

    /**
     * [eTag] is the tag of the user info known so far, if any; [language] asks for texts in that
     * language, null lets the backend choose.
     */
    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val primaryEditable: Boolean,
        val personalPhones: Boolean,
        val language: String?,
        val eTag: String?,
    )

    data class Result(
        val userInfo: UserInfo,
        val members: List<GetChildrenInfoRequest.Member>,
        val upgradeStatus: UpgradeStatus?,
    )
}
