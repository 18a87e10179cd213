/*
 * Supplies a new RestoreProfileTask on each get(), built with the I/O dispatcher and a
 * RestoreProfileUrlUseCase from the two providers, then given a timeout, a constant retry policy
 * and a retry count of 30 before it is returned.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.domain.RetryPolicy
import javax.inject.Provider
import time.TimeValues

/**
 * A [Provider] for [RestoreProfileUrlUseCase.RestoreProfileTask].
 */
internal class AuthQrUseCaseFactory(
    val coroutineDispatchers: Provider<CoroutineComponent>,
    val authQrUseCaseProvider: Provider<RestoreProfileUrlUseCase>,
) : Provider<RestoreProfileUrlUseCase.RestoreProfileTask> {

    override fun get(): RestoreProfileUrlUseCase.RestoreProfileTask {
        // Both providers are read on every call.
        return RestoreProfileUrlUseCase.RestoreProfileTask(
            dispatcher = coroutineDispatchers.get().getIoDispatcher(),
            useCase = authQrUseCaseProvider.get()
        ).apply {
            timeoutMs = TimeValues.create(0, 1, 0, 11)
            policy = RetryPolicy.CONSTANT
            retryCount = 30
        }
    }
}
