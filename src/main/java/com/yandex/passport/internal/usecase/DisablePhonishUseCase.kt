package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest
import usecase.AbstractUseCase

/**
 * Отключает фониш для аккаунта на бекенде Паспорта.
 * Никакое локальное состояние не меняет.
 */
internal class DisablePhonishUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val disablePhonishRequest: DisablePhonishRequest
) : AbstractUseCase<DisablePhonishUseCase.Params, Unit>(coroutineDispatchers.ioDispatcher) {

    /**
     * A thrown request error becomes a failed Result rather than propagating, so the caller
     * decides whether to ignore it; the local account is left as is either way.
     */
    override suspend fun run(params: Params): kotlin.Result<Unit> {
        // Неуспешный результат запроса игнорируется
        return kotlin.runCatching {
            // Only the environment and master token reach the backend; the uid itself is not sent.
            disablePhonishRequest.invoke(
                DisablePhonishRequest.Params(
                    environment = params.account.uid.getEnvironment2(),
                    masterToken = params.account.masterToken.requireValue()
                )
            )
        }
    }

    data class Params(
        val account: ModernAccount
    )

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = run(params)
}
