/*
 * Turns an authorization code into a master token for the base use case to finish the sign-in.
 * Params carries the code with the sign-in's context, and the token request reads only the code's
 * value and its environment. Both the request's environment and the master credentials it is sent
 * with come from that one value.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Exchanges an OAuth authorization code for a master token with the master credentials of the
 * code's environment; the base class then fetches and saves the account.
 */
internal class AuthorizeByCodeUseCase(
    coroutineDispatchers: CoroutineComponent,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByCodeRequest: GetMasterTokenByCodeRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
) : BaseAuthorizeUseCase<AuthorizeByCodeUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    /**
     * The request's Result, failure included, is returned unchanged, so a rejected code surfaces
     * to the caller as that failure.
     */
    override suspend fun authorize(params: Params): Result<MasterToken> =
        getMasterTokenByCodeRequest.execute(
            GetMasterTokenByCodeRequest.Params(
                params.environment,
                params.code.value,
                masterCredentialsProvider.get(params.environment),
            )
        )

    /**
     * trackId, credentialProvider and socialCode ride along with the code; authorize here does not
     * read them.
     */
    data class Params(
        val code: Code,
        val trackId: String?,
        val credentialProvider: CredentialProvider,
        override val analyticsFromValue: AnalyticsFromValue,
        val socialCode: String?,
    ) : BaseAuthorizeUseCase.AuthorizeParams {
        // A getter rather than a stored value, so the environment always follows the code it came
        // from.
        override val environment: Environment get() = code.environment
    }
}
