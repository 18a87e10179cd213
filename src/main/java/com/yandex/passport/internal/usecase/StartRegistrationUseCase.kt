package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import usecase.UseCase

/**
 * Starts a registration by phone number: opens a backend track when the registration has none,
 * has the backend validate the number and sends the confirmation code to it. The outcome goes to
 * the [StartRegistrationCallbacks] of the params: [StartRegistrationCallbacks.onSmsSent] when a
 * code was sent, [StartRegistrationCallbacks.onRegTrackConfirmed] when the number is already
 * confirmed on the track, [StartRegistrationCallbacks.onError] on any failure.
 */
internal class StartRegistrationUseCase @JvmOverloads constructor(
    private val loginController: LoginController,
    private val errors: AuthErrorReporter,
    private val smsCodeSendingUseCase: SendSmsCodeUseCase,
    private val coroutineDispatchers: CoroutineComponent,
    private val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    private val validatePhoneNumberRequest: ValidatePhoneNumberRequest,
    /** Opens the track of a registration that has none; its provider passes none. */
    private val clientChooser: ClientChooser? = null,
) : UseCase<StartRegistrationUseCase.StartRegistrationParams, Unit>(coroutineDispatchers.mainDispatcher) {

    override suspend fun run(params: StartRegistrationParams) {
        val callbacks = params.callbacks
        // Progress is on for the whole attempt and off again after every outcome.
        callbacks.onLoadingChanged(true)
        try {
            startRegistration(params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callbacks.onError(errors.exceptionToErrorCode(e))
        } finally {
            callbacks.onLoadingChanged(false)
        }
    }

    suspend fun startRegistration(params: StartRegistrationParams) {
        val track = params.regTrack
        val environment = track.environment
        val trackId = track.trackId ?: withContext(coroutineDispatchers.ioDispatcher) {
            checkNotNull(clientChooser) { "the registration has no track" }.getBackendClient(environment).createTrack()
        }
        val language = suggestedLanguageUseCase(
            FetchSuggestedLanguageUseCase.Params(environment, trackId)
        ).getOrThrow()
        // The number is sent as the backend normalised it.
        val validation = validatePhoneNumberRequest(
            ValidatePhoneNumberRequest.Params(environment, trackId, params.phoneNumber)
        ).getOrThrow()
        val regTrack = track.copy(
            trackId = trackId,
            phoneNumber = validation.international,
            language = language,
        )
        sendSms(regTrack, validation.international, language, trackId, params)
    }

    suspend fun sendSms(
        regTrack: RegTrack,
        phone: String,
        language: String,
        trackId: String,
        params: StartRegistrationParams,
    ) {
        val result = smsCodeSendingUseCase(
            SendSmsCodeUseCase.Params(
                environment = regTrack.environment,
                trackId = trackId,
                phoneNumber = phone,
                language = language,
                country = null,
                authBySms = false,
            )
        ).getOrThrow()
        if (result.isConfirmed) {
            params.callbacks.onRegTrackConfirmed(regTrack.copy(phoneConfirmationResult = result))
        } else {
            params.callbacks.onSmsSent(regTrack.copy(phoneConfirmationResult = result), result)
        }
    }

    /** The outcomes of one registration start. */
    interface StartRegistrationCallbacks {
        /** The phone of [regTrack] is already confirmed; no code was sent. */
        fun onRegTrackConfirmed(regTrack: RegTrack)

        fun onLoadingChanged(isLoading: Boolean)

        fun onError(error: EventError)

        /** A confirmation code was sent to the phone of [regTrack]. */
        fun onSmsSent(regTrack: RegTrack, result: PhoneConfirmationResult)
    }

    data class StartRegistrationParams(
        val regTrack: RegTrack,
        val phoneNumber: String,
        val callbacks: StartRegistrationCallbacks,
    )
}
