/*
 * Requests an SMS code for the phone held in a track and reports everything through the callbacks
 * in Params instead of a return value. confirmPhone first fetches a suggested language, falling
 * back to the UI language, then a country unless one is supplied, and then calls
 * SendSmsCodeUseCase. onProgress(true) is called at the start and onProgress(false) before the
 * normal and country-error returns.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import usecase.UseCase

/**
 * Запрашивает смс-код для подтверждения телефона из трека.
 * Если телефон уже подтверждён, вызывается onPhoneConfirmed, иначе onSmsRequested.
 */
internal class PhoneConfirmationUseCase<T : BaseTrack>(
    private val smsCodeSendingUseCase: SendSmsCodeUseCase,
    private val contextUtils: LocaleAwareContext,
    private val errors: AuthErrorReporter,
    private val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    coroutineDispatchers: CoroutineComponent,
) : UseCase<PhoneConfirmationUseCase.Params<T>, Unit>(coroutineDispatchers.mainDispatcher) {

    /**
     * run only delegates, so a caller already in a coroutine can call confirmPhone directly with
     * the same effect.
     */
    override suspend fun run(params: Params<T>) {
        confirmPhone(params)
    }

    suspend fun confirmPhone(params: Params<T>) {
        params.onProgress(true)
        val track = params.track
        // при ошибке используется язык интерфейса
        val suggestedLocale = try {
            suggestedLanguageUseCase.execute(
                FetchSuggestedLanguageUseCase.Params(track.environment, track.trackId)
            ).getOrThrow()
        } catch (e: Exception) {
            contextUtils.getUiLanguage()
        }

        // A country given in params skips the lookup; unlike the language, a failed lookup aborts:
        // the error is reported, progress is cleared and no SMS is requested.
        val country = params.country ?: try {
            countrySuggestionUseCase.execute(
                CountrySuggestionUseCase.Params(track.environment, track.trackId!!)
            ).getOrThrow()
        } catch (e: Exception) {
            params.onError(errors.exceptionToErrorCode(e))
            params.onProgress(false)
            return
        }

        val result = smsCodeSendingUseCase.execute(
            SendSmsCodeUseCase.Params(
                track.environment,
                track.trackId!!,
                if (params.authBySms) null else track.phoneNumber,
                suggestedLocale,
                country,
                authBySms = params.authBySms
            )
        )

        result.onSuccess {
            // An already confirmed phone goes to onPhoneConfirmed with the same track; otherwise
            // onSmsRequested receives the track and the full result.
            if (it.isConfirmed) {
                params.onPhoneConfirmed(params.track)
            } else {
                params.onSmsRequested(params.track, it)
            }
        }
            .onFailure { e: Throwable ->
                params.onError(errors.exceptionToErrorCode(e))
            }
        // Clears progress after either the success or the failure branch has run.
        params.onProgress(false)
    }


    /**
     * T keeps the track's concrete type, so the callbacks receive it without casting.
     */
    data class Params<T : BaseTrack>(
        val track: T,
        val country: String?,
        val authBySms: Boolean,
        val onSmsRequested: (T, PhoneConfirmationResult) -> Unit,
        val onPhoneConfirmed: (T) -> Unit,
        val onError: (EventError) -> Unit,
        val onProgress: (Boolean) -> Unit
    )
}
