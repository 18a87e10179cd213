/*
 * Completes a social registration as a chain of backend steps on a track, returning
 * RegNotRequired, Success with the enriched track, or a failure. execute wraps
 * completeRegistration: it raises showProgress, runs the chain, and on failure logs the mapped
 * error code and pushes the mapped EventError into errors before lowering progress. The chain
 * picks a language, starts the registration with the account's master token and checks the
 * returned state. It may then fetch login suggestions from the returned name, and finally adds a
 * country. Language and country lookups fall back to local values on error, while a failed start
 * request or login-suggestions request ends the run with a failure.
 */
package com.yandex.passport.internal.usecase

import android.text.TextUtils
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.network.response.ProcessStateResponse
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.EventError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import logging.LogLevel
import logging.Logger
import java.util.Locale

internal class SocialRegistrationCompleteUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val clientChooser: ClientChooser,
    private val errorReporter: AuthErrorReporter,
    private val contextUtils: LocaleAwareContext,
    private val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val loginSuggestionsRequest: LoginSuggestionsRequest,
    private val socialRegistrationStartRequest: SocialRegistrationStartRequest
) : SuspendUseCase<SocialRegistrationCompleteUseCase.Params, SocialRegistrationCompleteUseCase.Result>(
    coroutineDispatchers.mainDispatcher
) {
    /**
     * These are the two success outcomes; failures are carried by kotlin.Result, not by a
     * subclass.
     */
    sealed class Result {
        data class RegNotRequired(val socialRegistrationTrack: SocialRegistrationTrack) : Result()
        data class Success(val socialRegistrationTrack: SocialRegistrationTrack) : Result()
    }

    data class Params(val socialRegistrationTrack: SocialRegistrationTrack)

    /** The failures of the runs, mapped to the errors the screen shows. */
    val errors = MutableSharedFlow<EventError>(extraBufferCapacity = 1)

    /** True while a run is in progress. */
    val showProgress = MutableStateFlow(false)

    override suspend fun execute(
        params: Params
    ): kotlin.Result<Result> {
        /**
         * Raised before any network call, so observers see progress for the whole run, including
         * the fallback steps.
         */
        showProgress.value = true
        return SuspendUseCase.ExecutionScope().use {
            val result = completeRegistration(params)
            result.exceptionOrNull()?.let { error ->
                reportError(errorReporter, error)
                // With one extra buffer slot, emit returns at once while collectors keep up; if
                // that slot still holds an uncollected error, it suspends until they catch up.
                errors.emit(errorReporter.exceptionToErrorCode(error))
            }
            showProgress.value = false
            result
        }
    }

    /** A failed registration is logged with the error code it maps to. */
    private fun reportError(errors: AuthErrorReporter, error: Throwable) {
        // The guard skips building the message, including a second exceptionToErrorCode call, when
        // logging is off.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Social registration failed: ${errors.exceptionToErrorCode(error).errorCode}", error)
        }
    }

    private suspend fun completeRegistration(params: Params): kotlin.Result<Result> {
        val track = params.socialRegistrationTrack
        val environment = track.environment
        clientChooser.getBackendClient(environment)
        // Language is best effort: a failed suggestion falls back to the UI language of the
        // locale-aware context, so the start request always gets a language.
        val suggestedLanguage = try {
            suggestedLanguageUseCase(
                FetchSuggestedLanguageUseCase.Params(environment, null)
            ).getOrThrow()
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller's coroutine stops the run
            // instead of being treated as a failed language lookup.
            if (e is CancellationException) throw e
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Failed to receive suggested language", e)
            }
            contextUtils.getUiLanguage()
        }

        // The language is stored on the track before the start request, so both RegNotRequired and
        // Success carry it.
        val updatedTrack = track.withSuggestedLanguage(suggestedLanguage)

        val registrationStartResult = try {
            socialRegistrationStartRequest(
                SocialRegistrationStartRequest.Params(
                    masterToken = updatedTrack.masterAccount.masterToken,
                    environment = environment,
                    language = suggestedLanguage,
                )
            ).getOrThrow()
        } catch (e: Exception) {
            return kotlin.Result.failure(e)
        }

        // Пустой state: регистрация не требуется
        if (registrationStartResult.state == "") {
            return kotlin.Result.success(Result.RegNotRequired(updatedTrack))
        }

        // Any other state outside COMPLETE_STATES ends the run with a NetworkException2, which
        // execute reports and emits like any other failure.
        if (!ProcessStateResponse.COMPLETE_STATES.contains(registrationStartResult.state)) {
            // failure
            return kotlin.Result.failure(
                NetworkException2("unknown_state_complete_reg")
            )
        }

        // From here the track holds the returned track id, which the country lookup reads through
        // requireTrackId.
        var updatedTrack2 = updatedTrack
            .withTrackId(registrationStartResult.trackId)
            .withAccountState(registrationStartResult.state)

        // Both message and extra must be non-empty, since they are sent as first and last name; if
        // either is empty, the suggestions request is skipped and the track keeps no name.
        if (!TextUtils.isEmpty(registrationStartResult.message) &&
            !TextUtils.isEmpty(registrationStartResult.extra)
        ) {
            try {
                val loginSuggestionsResult = loginSuggestionsRequest(
                    LoginSuggestionsRequest.Params(
                        environment = environment,
                        trackId = registrationStartResult.trackId,
                        login = null,
                        language = suggestedLanguage,
                        firstName = registrationStartResult.message,
                        lastName = registrationStartResult.extra,
                    )
                ).getOrThrow()
                // Name and suggested logins are set together, and only after the suggestions
                // request has succeeded.
                updatedTrack2 = updatedTrack2
                    .withName(registrationStartResult.message, registrationStartResult.extra)
                    .withLoginSuggestions(loginSuggestionsResult.logins)
            } catch (e: Exception) {
                return kotlin.Result.failure(e)
            }
        }

        // success with or without data
        val finalTrack = try {
            // Country is best effort like language: on any error the default JVM locale's country
            // code is used, so this step does not fail the registration.
            val country = countrySuggestionUseCase(
                CountrySuggestionUseCase.Params(
                    updatedTrack2.environment,
                    updatedTrack2.requireTrackId()
                )
            ).getOrThrow()
            updatedTrack2.withCountry(country)
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error loading country suggestion", e)
            }
            updatedTrack2.withCountry(Locale.getDefault().country)
        }

        // Reached only when the state was in COMPLETE_STATES, so Success always carries a track
        // with the track id and account state set.
        return kotlin.Result.success(Result.Success(finalTrack))
    }

    // [execute] and the registration's own steps under the names that their Java resume frames
    // call (the JVM names of Result-returning members are mangled).
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = execute(params)

    @JvmName("start")
    suspend fun startFromFrame(params: Params) = completeRegistration(params)
}
