/*
 * Provides the shared two-step flow for token-based sign-in: a subclass's authorize returns a
 * master token, then FetchAndSaveMasterAccountUseCase turns it into a saved MasterAccount. run is
 * final, so every subclass goes through this order. AuthorizeParams supplies the environment and
 * analytics source that both steps need.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import usecase.AbstractUseCase

internal abstract class BaseAuthorizeUseCase<TParams : BaseAuthorizeUseCase.AuthorizeParams>(
    coroutineDispatchers: CoroutineComponent,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase
) : AbstractUseCase<TParams, MasterAccount>(coroutineDispatchers.ioDispatcher) {

    final override suspend fun run(params: TParams): Result<MasterAccount> = runAuthorization(params)


    private suspend fun runAuthorization(params: TParams): Result<MasterAccount> {
        // Exceptions thrown by the authorization step itself are not caught here
        val authorizeResult = authorize(params)
        // A failed token step skips the fetch and returns the same exception.
        if (authorizeResult.isFailure) {
            return Result.failure(authorizeResult.exceptionOrNull()!!)
        }
        return try {
            // socialCode is always null here, whatever the subclass Params hold.
            fetchAndSaveMasterAccountUseCase.execute(
                FetchMasterAccountUseCase.Params(
                    environment = params.environment,
                    masterToken = authorizeResult.getOrThrow(),
                    socialCode = null,
                    analyticsFromValue = params.analyticsFromValue
                )
            )
        } catch (e: Throwable) {
            // Any Throwable from fetching or saving becomes a failed Result rather than
            // propagating.
            Result.failure(e)
        }
    }

    abstract suspend fun authorize(params: TParams): Result<MasterToken>


    interface AuthorizeParams {
        val analyticsFromValue: AnalyticsFromValue
        val environment: Environment
    }
}
