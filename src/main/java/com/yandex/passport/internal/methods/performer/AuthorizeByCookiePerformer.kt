/*
 * Authorizes with a cookie and returns the uid of the account it yields. The cookie goes to the
 * use case with a fixed analytics source and no track id. A success keeps only the uid. A failure
 * goes to the error mapper, which throws one of the API exceptions built here.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.ApiTokenException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

internal class AuthorizeByCookiePerformer(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        // A method of any other type fails this cast with ClassCastException, which is thrown
        // before the catching block starts.
        val mappedMethod = method as PassportMethod.AuthorizeByCookieMethod
        return runBlockingCatchingFlat {
            val cookie = mappedMethod.cookieArgument.value
            // Throwing inside recoverCatching makes the Result a failure that carries the mapped
            // exception instead of the original one.
            authByCookieUseCase.execute(
                AuthByCookieUseCase.AuthByCookieRequest(
                    cookie = cookie,
                    analyticsFromValue = AnalyticsFromValue.AUTHORIZE_BY_COOKIE,
                    trackId = null,
                )
            ).map { it.uid }.recoverCatching { e ->
                throw performerErrorMapper.mapError(
                    failure = e,
                    invalidTokenException = ApiTokenException("The specified cookie is invalid."),
                    ioException = ApiIoException(e),
                )
            }
        }
    }
}
