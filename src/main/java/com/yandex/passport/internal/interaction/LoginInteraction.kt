package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.legacy.lx.AsyncExecutor
import com.yandex.passport.legacy.lx.Cancelable
import kotlinx.coroutines.runBlocking

/**
 * Checks a login the user types against the backend; each check publishes PROGRESS first and
 * then VALID or ERROR with the backend's error code. A new check cancels the one in flight.
 */
internal class LoginInteraction(val loginValidationRequest: LoginValidationRequest) : BaseInteraction() {

    /** The observers branch on the position of these states. */
    enum class LoginValidationIndicator { INDETERMINATE, PROGRESS, VALID, ERROR }

    data class LoginValidationResult(val state: LoginValidationIndicator, val errorCode: String?)

    val validationResult = MutableLiveData<LoginValidationResult>()

    var currentRequest: Cancelable? = null

    fun validateLogin(track: BaseTrack, login: String) {
        currentRequest?.cancel()
        validationResult.postValue(LoginValidationResult(LoginValidationIndicator.PROGRESS, null))
        currentRequest = AsyncExecutor.executeAsync {
            val result = runCatching {
                val params = LoginValidationRequest.Params(
                    environment = track.environment,
                    trackId = checkNotNull(track.trackId) { "track_id.invalid" },
                    login = login,
                )
                runBlocking { loginValidationRequest(params) }.getOrThrow()
            }
            validationResult.postValue(
                result.fold(
                    onSuccess = { errorCode ->
                        if (errorCode == null) {
                            LoginValidationResult(LoginValidationIndicator.VALID, null)
                        } else {
                            LoginValidationResult(LoginValidationIndicator.ERROR, errorCode)
                        }
                    },
                    onFailure = { LoginValidationResult(LoginValidationIndicator.ERROR, it.message) },
                )
            )
        }.also { addCanceller(it) }
    }

    /** Drops the check in flight and returns the indicator to its idle state. */
    fun reset() {
        currentRequest?.cancel()
        currentRequest = null
        validationResult.postValue(LoginValidationResult(LoginValidationIndicator.INDETERMINATE, null))
    }
}
