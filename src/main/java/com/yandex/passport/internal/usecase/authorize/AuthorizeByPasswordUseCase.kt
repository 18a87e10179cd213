/*
 * Signs in with a track id and password. It reads the client credentials for the environment,
 * sends them with the password request, and hands the returned auth result to SaveAccountUseCase,
 * which yields the MasterAccount. Unlike the token-based use cases, it extends AbstractUseCase
 * directly rather than BaseAuthorizeUseCase.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.usecase.SaveAccountUseCase
import usecase.AbstractUseCase

internal class AuthorizeByPasswordUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val processAuthorizationResultUseCase: SaveAccountUseCase,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val properties: Properties
) : AbstractUseCase<AuthorizeByPasswordUseCase.Params, MasterAccount>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: Params): Result<MasterAccount> {
        val environment = params.environment
        // Missing credentials are thrown rather than returned as a failed Result, so callers see
        // an exception in this case.
        val clientCredentials = properties.getClientCredentials(environment)
            ?: throw CredentialsNotSpecifiedException(environment)

        val clientId = clientCredentials.clientId
        // ref is the string form of the analytics source and is sent with the request, while the
        // enum itself goes on to the save step.
        val ref = params.analyticFromValue.fromValue

        // The captcha slot carries the captchaAnswer from Params, which may be null.
        val authorizeParams = AuthorizeByPasswordRequest.Params(
            environment, params.trackId, params.password, params.avatarUrl,
            params.captchaAnswer, clientId, ref
        )

        val authorizeResult = authorizeByPasswordRequest.execute(authorizeParams)
        // A failed request is returned with its original exception, and nothing is saved.
        if (authorizeResult.isFailure) {
            return Result.failure(authorizeResult.exceptionOrNull()!!)
        }

        val authResult = authorizeResult.getOrThrow()
        // Any exception from the save step is not caught here.
        return Result.success(
            processAuthorizationResultUseCase.execute(
                SaveAccountUseCase.Params(
                    environment,
                    authResult,
                    analyticsFromValue = params.analyticFromValue
                )
            )
        )
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val analyticFromValue: AnalyticsFromValue
    ) {
        /**
         * Overload for callers with no captcha, which passes null as captchaAnswer.
         */
        constructor(
            environment: Environment,
            trackId: String,
            password: String,
            avatarUrl: String?,
            analyticFromValue: AnalyticsFromValue
        ) : this(environment, trackId, password, avatarUrl, null, analyticFromValue)
    }
}
