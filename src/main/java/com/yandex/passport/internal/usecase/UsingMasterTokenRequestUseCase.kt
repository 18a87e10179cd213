package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.exception.MissingMasterTokenException
import com.yandex.passport.internal.network.backend.MasterTokenHolder
import usecase.UseCase

/**
 * Runs a backend request that is authorized by the master token in its params. A token that is
 * already known to be invalid fails the request without calling the backend.
 */
class UsingMasterTokenRequestUseCase<P : MasterTokenHolder, R>(
    coroutineDispatchers: CoroutineComponent
) : UseCase<UsingMasterTokenRequestUseCase.Params<P, R>, Result<R>>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: Params<P, R>): Result<R> {
        if (params.input.masterToken.isInvalid) {
            return Result.failure(MissingMasterTokenException())
        }
        return params.useCase(params.input)
    }

    /** The request params and the call that sends them. */
    class Params<P, R>(
        val input: P,
        val useCase: suspend (P) -> Result<R>
    )
}
