/*
 * Requests an SMS code for sign-in on an auth track, passing the shared use case callbacks that
 * route results back through the view model. A sent SMS is reported and opens the SMS dialog,
 * while errors and progress go to its LiveData.
 */
package com.yandex.passport.internal.ui.domik.turbo

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

internal class RequestSmsAuthCoroutine(
    private val viewModel: TurboAuthViewModel,
    private val track: AuthTrack,
) {
    /**
     * Suspends until execute returns. The callbacks use postValue because the view model launches
     * this on the IO dispatcher, and postValue may be called off the main thread.
     */
    suspend operator fun invoke() {
        viewModel.requestSmsAuthUseCase.execute(
            PhoneConfirmationUseCase.Params(
                track = track,
                country = null,
                authBySms = true,
                onSmsRequested = { t, r ->
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.authSmsSendingSuccess)
                    viewModel.authRouter.showSmsDialog(t, r, false)
                },
                onPhoneConfirmed = {},
                onError = { viewModel.errors.postValue(it) },
                onProgress = { viewModel.showProgressData.postValue(it) },
            )
        )
    }
}
