/*
 * Signs in with a cookie by turning it into a master token, reporting the attempt and its outcome
 * to the auth reporter around the request. The request's environment always comes from the cookie
 * itself.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Signs in with a session cookie: the cookie is exchanged for a master token, whose account is
 * then fetched and saved.
 */
internal class AuthByCookieUseCase(
    coroutineDispatchers: CoroutineComponent,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByCookieRequest: GetMasterTokenByCookieRequest,
    private val reporter: AuthReporter
) : BaseAuthorizeUseCase<AuthByCookieUseCase.AuthByCookieRequest>(coroutineDispatchers, fetchMasterAccountUseCase) {

    /**
     * Yields the token request's Result unchanged; it only adds reports around it.
     */
    override suspend fun authorize(params: AuthByCookieRequest): Result<MasterToken> {
        // Reported before the request, so every attempt is counted whatever its outcome.
        reporter.reportFromWithoutUid(params.trackId, params.analyticsFromValue.fromValue)
        val tokenResult = getMasterTokenByCookieRequest.execute(
            GetMasterTokenByCookieRequest.Params(params.environment, params.cookie, params.trackId)
        )

        tokenResult.exceptionOrNull()?.let {
            // toString() turns a null message into the text "null" rather than failing.
            reporter.reportFromError(params.trackId, params.analyticsFromValue.fromValue, it.message.toString())
        }
        // A Result is either success or failure, so exactly one of the two outcome reports runs.
        tokenResult.onSuccess {
            reporter.reportFrom(params.trackId, params.analyticsFromValue.fromValue)
        }

        return tokenResult
    }

    /**
     * [trackId], when known, is the backend track the sign-in belongs to; the environment is the
     * cookie's.
     */
    data class AuthByCookieRequest(
        val cookie: Cookie,
        override val analyticsFromValue: AnalyticsFromValue,
        val trackId: String? = null,
    ) : BaseAuthorizeUseCase.AuthorizeParams {
        /**
         * Declared in the body, so equals and hashCode ignore it, and copy derives it again from
         * the new cookie.
         */
        override val environment: Environment = cookie.environment
    }
}
