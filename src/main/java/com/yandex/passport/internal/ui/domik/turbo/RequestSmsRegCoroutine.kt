/*
 * Requests an SMS code for registration on a RegTrack. It mirrors the sign-in request but passes
 * authBySms false and opens the SMS dialog through the registration router. If the use case
 * reports the phone as already confirmed, that is turned into an error that sends the user back to
 * the identifier screen.
 */
package com.yandex.passport.internal.ui.domik.turbo

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

internal class RequestSmsRegCoroutine(
    private val viewModel: TurboAuthViewModel,
    private val track: RegTrack,
) {
    suspend operator fun invoke() {
        viewModel.requestSmsRegUseCase.execute(
            PhoneConfirmationUseCase.Params(
                track = track,
                country = null,
                authBySms = false,
                onSmsRequested = { t, r ->
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.regSmsSendingSuccess)
                    viewModel.regRouter.showSmsDialog(t, r, false)
                },
                onPhoneConfirmed = {
                    val e = RuntimeException("onPhoneConfirmed in TurboAuthViewModel")
                    viewModel.showError(viewModel.router.exceptionToErrorCode(e))
                },
                onError = { viewModel.errors.postValue(it) },
                onProgress = { viewModel.showProgressData.postValue(it) },
            )
        )
    }
}
