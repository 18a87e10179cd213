/*
 * Runs the start-authorization use case for one login on behalf of the identifier screen and turns
 * each outcome into view-model state or navigation. The use case receives callbacks that post to
 * the view model's LiveData, hand the track to a router, or launch follow-up coroutines in the
 * view model's scope. If execute returns a failed Result, its exception is mapped to an error code
 * and posted to the same errors stream that onError uses.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.socialProvider
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

/**
 * Binds one track and login to the view model for a single authorization attempt.
 */
internal class StartAuthorizationCoroutine(
    private val viewModel: IdentifierViewModel,
    private val track: AuthTrack,
    private val login: String,
) {

    /**
     * Suspends until the use case finishes, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        // The callbacks use postValue, so they may run on any thread and the LiveData is still
        // updated on the main thread.
        val result = viewModel.startAuthorizationUseCase.execute(
            StartAuthorizationUseCase.TurboAuthParams(
                authTrack = track,
                login = login,
                onError = { _, error ->
                    viewModel.showProgressData.postValue(false)
                    val exception = error.exception
                    if (Logger.isEnabled()) {
                        // Logging happens only when the logger is enabled. The progress indicator
                        // is cleared first, so the screen stops showing progress before the error
                        // is delivered.
                        Logger.log(LogLevel.DEBUG, null, "errorCode=$error", exception)
                    }
                    viewModel.errors.postValue(error)
                },
                onContinueOnNewPasswordPage = { authTrack ->
                    viewModel.pendingAuthTrack.postValue(authTrack)
                },
                onContinueByOtpFlag = { authTrack ->
                    viewModel.requestLiteRegistration(authTrack)
                },
                onAutoLogin = { authTrack ->
                    // The second auth method is only offered for account type 2 when the track allows it.
                    val filteredMethods = authTrack.suggestedAccounts?.filterNot { method ->
                        method.ordinal == 1 && !(authTrack.authSource == 2 && authTrack.isQuickLogin)
                    } ?: emptyList()
                    val autoLoginMethod = filteredMethods.find { it.isSocial }!!
                    val socialConfiguration = autoLoginMethod.socialProvider?.let { SocialConfiguration.from(it, null) }
                    viewModel.domikRouter.showSocialAuth(
                        addToBackStack = false,
                        selectedItem = socialConfiguration!!,
                        requiresFlowKey = true,
                        account = null,
                    )
                },
                onContinueBySmsCode = { authTrack ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The launched scope is passed in as the receiver. The SMS flow runs on
                        // Dispatchers.IO and is cancelled when the view model is cleared.
                        viewModel.smsAuthCoroutine(authTrack).invoke(this)
                    }
                },
                onContinueByPassword = { regTrack ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.neoPhonishRestoreCoroutine(regTrack).invoke(this)
                    }
                },
                onContinueByLite = { liteTrack ->
                    viewModel.magicLinkInteraction.startLite(liteTrack)
                },
                onContinueByMagicLink = { authTrack ->
                    viewModel.viewModelScope.launch {
                        // This launch has no dispatcher, so it uses viewModelScope's default, the
                        // main dispatcher.
                        viewModel.authorizeByPassword(authTrack)
                    }
                },
                onContinueByPasswordInFuture = { authTrack ->
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.password)
                    viewModel.authRouter.startPassword(authTrack, null)
                    viewModel.showProgressData.postValue(false)
                },
            )
        )
        // The exception is null on success, so nothing is posted in that case.
        result.exceptionOrNull()?.let {
            // The router converts the exception, so these failures reach observers in the same
            // error form as onError delivers.
            viewModel.errors.postValue(viewModel.router.exceptionToErrorCode(it))
        }
    }
}
