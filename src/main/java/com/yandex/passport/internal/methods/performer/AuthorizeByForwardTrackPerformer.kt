/*
 * Authorizes with a forward track id and returns the uid of the resulting account. A successful
 * use-case result is reduced to its uid. A failure is passed to the error mapper with two
 * candidates: a PassportErrorException carrying the failure's message, and an ApiIoException
 * wrapping the failure.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackForwardUseCase

internal class AuthorizeByForwardTrackPerformer(
    private val authorizeByForwardTrackUseCase: AuthorizeByTrackForwardUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val mappedMethod = method as PassportMethod.AuthorizeByTrackIdMethod
        return runBlockingCatchingFlat {
            val trackId = mappedMethod.trackIdArgument.value
            // The track id is the only input. No environment or analytics source is passed from
            // this performer.
            authorizeByForwardTrackUseCase.execute(
                AuthorizeByTrackForwardUseCase.Params(
                    trackId = trackId
                )
            ).map { it.uid }.recoverCatching { e ->
                throw performerErrorMapper.mapError(
                    failure = e,
                    invalidClientSecret = PassportErrorException(message = e.message ?: ""),
                    ioException = ApiIoException(e),
                )
            }
        }
    }
}
