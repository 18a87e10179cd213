/*
 * Runs a use case or backend request on the calling thread until it completes.
 */
package com.yandex.passport.internal.network.backend

import kotlinx.coroutines.runBlocking
import usecase.AbstractUseCase

/**
 * Blocking entry points for callers that cannot suspend.
 */
object JavaUseCaseExecutor {

    fun <P, R> execute(useCase: AbstractUseCase<P, R>, params: P): R = runBlocking {
        // getOrThrow rethrows a failed result as an exception.
        useCase.execute(params).getOrThrow()
    }

    fun <P, R> execute(request: BaseBackendRequest<P, *, *, R>, params: P): R = runBlocking {
        request(params).getOrThrow()
    }
}
