package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine body for the registration-side restore: requests an SMS without authBySms.
 * Either callback can advance the flow: onSmsRequested opens SMS registration, onPhoneConfirmed
 * reports the confirmation and shows the confirmed screen.
 */
fun IdentifierViewModel.neoPhonishRestoreCoroutine(track: RegTrack): suspend CoroutineScope.() -> Unit = {
    requestSmsRegUseCase.execute(
        PhoneConfirmationUseCase.PhoneConfirmationParams(
            track = track,
            country = null,
            authBySms = false,
            onSmsRequested = { t, r ->
                statefulReporter.reportScreenSuccess(ScreenResult.smsSendingSuccess)
                regRouter.startSmsRegistration(t, r, false)
            },
            onPhoneConfirmed = { t ->
                statefulReporter.reportScreenSuccess(ScreenResult.registrationPhoneConfirmed)
                regRouter.showPhoneConfirmed(t, true)
            },
            onError = ::handleError,
            onLoading = ::showProgress
        )
    )
}
