/*
 * Supplies a new RestoreUrlTask on each get(), built with the I/O dispatcher and a
 * RestoreUrlUseCase from the two providers, then given a timeout, a constant retry policy and a
 * retry count of 30 before it is returned.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.domain.RetryPolicy
import javax.inject.Provider
import time.TimeValues

/**
 * A [Provider] for [RestoreUrlUseCase.RestoreUrlTask].
 */
internal class ShowAuthCodeUseCaseFactory(
    val coroutineDispatchers: Provider<CoroutineComponent>,
    val showAuthCodeUseCaseProvider: Provider<RestoreUrlUseCase>,
) : Provider<RestoreUrlUseCase.RestoreUrlTask> {

    override fun get(): RestoreUrlUseCase.RestoreUrlTask {
        // Both providers are read on every call.
        val task = RestoreUrlUseCase.RestoreUrlTask(
            dispatcher = coroutineDispatchers.get().getIoDispatcher(),
            useCase = showAuthCodeUseCaseProvider.get()
        )

        task.apply {
            timeoutMs = TimeValues.create(0, 1, 0, 11)
            policy = RetryPolicy.CONSTANT
            retryCount = 30
        }

        return task
    }
}
