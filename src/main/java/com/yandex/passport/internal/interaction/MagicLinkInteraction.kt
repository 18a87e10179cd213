package com.yandex.passport.internal.interaction

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.ui.domik.DomikErrorHandlerImpl
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.legacy.lx.Cancelable
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

internal class MagicLinkInteraction(
    val magicLinkStatusRequest: MagicLinkStatusRequest,
    val domikLoginHelper: DomikLoginHelper,
    val clock: SystemTimeProvider,
    val errors: DomikErrorHandlerImpl,
    val onSuccess: (LiteTrack, DomikResult) -> Unit,
    val onError: (LiteTrack, EventError) -> Unit,
    val onRegistrationRequired: (LiteTrack) -> Unit
) : BaseInteraction() {

    /**
     * Handle of the current status poll, kept so it can be cancelled; null when nothing is
     * pending.
     */
    var cancelRequest: Cancelable? = null

    /**
     * Polls the magic link of [liteTrack] every [POLL_INTERVAL] ms on the calling thread until the
     * user has followed it. Then, when the backend still requires data for the account, the track
     * (with what is required) goes to registration; otherwise the account is signed in. A failure
     * goes to onError; cancelling the poll (interrupting the thread) ends it silently.
     */
    fun checkStatus(liteTrack: LiteTrack) {
        try {
            val environment = liteTrack.environment
            val trackId = checkNotNull(liteTrack.trackId) { "track_id.invalid" }
            while (true) {
                val state = runBlocking {
                    magicLinkStatusRequest.execute(MagicLinkStatusRequest.Params(environment, trackId))
                }.getOrThrow()
                // The first field tells whether the magic link has been confirmed.
                if (state.liteDataRequired) {
                    val necessity = state.liteDataNecessity
                    val track = liteTrack.copy(liteDataNecessity = necessity)
                    val isDataRequired = listOf(necessity.phone, necessity.username, necessity.password)
                        .contains(DataNecessity.REQUIRED)
                    if (isDataRequired) {
                        onRegistrationRequired(track)
                    } else {
                        val result = domikLoginHelper.loginLite(
                            environment, trackId, null, null, null, track.unsubscribeMailing
                        )
                        onSuccess(track, result)
                    }
                    break
                }
                Thread.sleep(POLL_INTERVAL)
            }
        } catch (e: InterruptedException) {
            // The poll was cancelled.
            return
        } catch (e: Exception) {
            onError(liteTrack, errors.exceptionToErrorCode(e))
        }
        isLoading.postValue(false)
    }

    companion object {
        /**
         * Status is polled every 1000 ms.
         */
        val POLL_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }
}
