package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest
import usecase.AbstractUseCase

/**
 * Asks the backend which country the phone number in the track most likely belongs to.
 *
 * @return the first suggested country, or null when the backend suggests none.
 */
internal class CountrySuggestionUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val countrySuggestionRequest: CountrySuggestionRequest,
) : AbstractUseCase<CountrySuggestionUseCase.Params, String?>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: Params): Result<String?> =
        countrySuggestionRequest.invoke(CountrySuggestionRequest.Params(params.environment, params.trackId))
            .map { it.countries.firstOrNull() }

    internal data class Params(
        val environment: Environment,
        val trackId: String,
    )

    companion object {
        /** [run] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("run\$suspendImpl")
        suspend fun runFromFrame(useCase: CountrySuggestionUseCase, params: Params) = useCase.run(params)
    }
}
