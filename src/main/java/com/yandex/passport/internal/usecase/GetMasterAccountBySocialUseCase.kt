package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByMailishSocialTaskIdRequest
import usecase.AbstractUseCase

/**
 * Exchanges a social task id for a master token, then fetches and stores the account for that
 * token.
 */
internal class GetMasterAccountBySocialUseCase(
    coroutineDispatchers: CoroutineComponent,
    val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    val getMasterTokenByMailishSocialTaskIdRequest: GetMasterTokenByMailishSocialTaskIdRequest,
) : AbstractUseCase<GetMasterAccountBySocialUseCase.Params, MasterAccount>(coroutineDispatchers.getMainDispatcher()) {

    /**
     * A failed token request is thrown rather than returned as a failed Result, so the account
     * fetch only runs with a token.
     */
    override suspend fun execute(params: Params): Result<MasterAccount> {
        val masterToken = getMasterTokenByMailishSocialTaskIdRequest.execute(
            GetMasterTokenByMailishSocialTaskIdRequest.Params(
                environment = params.environment,
                socialTaskId = params.socialTaskId
            )
        ).getOrThrow()

        // The account is tagged with the SOCIAL analytics source; a mailish account keeps the
        // social code.
        return fetchAndSaveMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(
                socialCode = params.socialCode,
                masterToken = masterToken,
                environment = params.environment,
                analyticsFromValue = AnalyticsFromValue.SOCIAL
            )
        )
    }

    /** [execute] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = execute(params)

    /**
     * socialTaskId identifies the token request; socialCode is the provider code of the account.
     */
    data class Params(
        val environment: Environment,
        val socialTaskId: String,
        val socialCode: String
    )
}
