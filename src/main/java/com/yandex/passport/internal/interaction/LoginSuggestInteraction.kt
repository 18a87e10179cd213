/*
 * Fetches login suggestions for a registration track on a background executor. It uses the backend
 * chosen by the track's environment and hands the result to the callback. Loading state brackets
 * the request, and any failure is posted as a mapped error code.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LoginSuggestInteraction(
    private val clientChooser: ClientChooser,
    private val loginSuggestionsRequest: LoginSuggestionsRequest,
    private val errors: DomikErrors,
    private val onSuggestRequested: (track: RegTrack, result: AccountSuggestResult) -> Unit
) : BaseInteraction() {

    fun suggestLoginsAsync(regTrack: RegTrack) {
        isLoading.postValue(true)
        AsyncExecutor.executeAsync {
            try {
                val backend = clientChooser.getBackendClient(regTrack.environment)
                // firstName and phoneNumber must be set on the track. If either is null, !! throws
                // and the catch posts an error code instead of calling back.
                val suggestResult = backend.getSuggestResult(regTrack.trackId, regTrack.firstName!!, regTrack.phoneNumber!!)
                onSuggestRequested(regTrack, suggestResult)
                // Loading is cleared only after the callback returns. If the callback throws, the
                // catch clears loading and posts that failure as an error.
                isLoading.postValue(false)
            } catch (e: Throwable) {
                isLoading.postValue(false)
                eventErrors.postValue(errors.exceptionToErrorCode(e))
            }
        }.also { addCanceller(it) }
    }
}
