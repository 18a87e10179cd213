/*
 * Builds a coroutine body that has the SMS-auth use case send a code for an auth track, with
 * authBySms set, then reports success and opens the auth router's SMS dialog; errors and progress
 * go to the view model's live data.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the block without running it, so the caller chooses the scope that launches it.
 */
internal fun IdentifierViewModel.smsAuthCoroutine(track: AuthTrack): suspend CoroutineScope.() -> Unit = {
    requestSmsAuthUseCase.execute(
        PhoneConfirmationUseCase.Params(
            track = track,
            country = null,
            authBySms = true,
            onSmsRequested = { t, r ->
                statefulReporter.reportScreenSuccess(ScreenResult.smsSendingSuccess)
                authRouter.showSmsDialog(t, r, true)
            },
            onPhoneConfirmed = {},
            onError = { errors.postValue(it) },
            onProgress = { showProgressData.postValue(it) }
        )
    )
}
