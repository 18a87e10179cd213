/*
 * Registers a phonish account for a track and turns the backend's reply into an AccountAuthResult.
 * The request gets only the environment and the track id. The client id is held back and attached
 * to the returned client token. A failed request passes its exception through unchanged, and
 * nothing is stored here.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import usecase.AbstractUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest
import com.yandex.passport.internal.network.response.AccountAuthResult

internal class RegisterPhonishUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val registerPhonishRequest: RegisterPhonishRequest,
) : AbstractUseCase<RegisterPhonishUseCase.Params, AccountAuthResult>(coroutineDispatchers.mainDispatcher) {

    override suspend fun run(arguments: Params): Result<AccountAuthResult> {
        // An empty master token or the value "-" is passed to MasterToken as null, so both read
        // the same as no token. A missing client token stays null rather than being wrapped with
        // the client id.
        return registerPhonishRequest(
            RegisterPhonishRequest.Params(arguments.environment, arguments.trackId)
        )
            .fold(
                onSuccess = { result ->
                    Result.success(
                        AccountAuthResult(
                            masterToken = MasterToken(result.masterToken?.takeIf { it.isNotEmpty() && it != "-" }),
                            userInfo = result.userInfo,
                            clientToken = result.clientToken?.let { ClientToken(it, arguments.clientId) }
                        )
                    )
                },
                onFailure = { Result.failure(it) }
            )
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val clientId: String
    )

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = run(params)
}
