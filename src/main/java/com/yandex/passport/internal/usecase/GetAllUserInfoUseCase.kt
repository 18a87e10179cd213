package com.yandex.passport.internal.usecase

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import org.json.JSONObject
import usecase.AbstractUseCase

/**
 * Reads everything the backend knows about the account of a master token: its user info, the
 * family members (children) listed with it and whether the account must be upgraded.
 */
internal class GetAllUserInfoUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val getUserInfoRequest: GetUserInfoRequest,
) : AbstractUseCase<GetAllUserInfoUseCase.Params, GetAllUserInfoUseCase.Result>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: Params): kotlin.Result<Result> = getUserInfoRequest(
        GetUserInfoRequest.Params(params.masterToken, params.environment, params.primaryEditable, params.personalPhones, params.language, params.eTag)
    ).mapCatching { response ->
        // An absent or unknown status leaves the stored one as it is.
        val status = JSONObject(checkNotNull(response.userInfo.body)).optString("upgrade_status")
        val upgradeStatus = status.takeIf { it.isNotEmpty() }?.let {
            UpgradeStatus.values().firstOrNull { value -> value.name.equals(status, ignoreCase = true) }
        }
        Result(response.userInfo, response.members, upgradeStatus)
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

    companion object {
        /** [run] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("run\$suspendImpl")
        suspend fun runFromFrame(useCase: GetAllUserInfoUseCase, params: Params) = useCase.run(params)
    }
}
