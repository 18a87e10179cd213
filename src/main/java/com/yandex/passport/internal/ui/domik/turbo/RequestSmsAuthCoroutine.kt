package com.yandex.passport.internal.ui.domik.turbo

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

/**
 * Requests an SMS code for an existing account and opens the code dialog on success.
 */
internal class RequestSmsAuthCoroutine(
    private val viewModel: TurboAuthViewModel,
    private val track: AuthTrack,
) {
    suspend operator fun invoke() {
        viewModel.requestSmsAuthUseCase.execute(
            PhoneConfirmationUseCase.PhoneConfirmationParams(
                track = track,
                requestPhoneCode = null,
                requestIsAlreadySent = true,
                phoneConfirmed = { t, r ->
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.authSmsSendingSuccess)
                    viewModel.authRouter.showSmsDialog(t, r, false)
                },
                onPhoneConfirmed = {},
                phoneConfirmError = { viewModel.errors.postValue(it) },
                loadingChanged = { viewModel.setLoading(it) },
            )
        )
    }
}
