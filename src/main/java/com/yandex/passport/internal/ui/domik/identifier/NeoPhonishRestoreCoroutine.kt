package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine body for the registration-side restore: requests an SMS without authBySms.
 * Either callback can advance the flow: onSmsRequested opens SMS registration, onPhoneConfirmed
 * reports the confirmation and goes on to the name screen.
 */
internal fun IdentifierViewModel.neoPhonishRestoreCoroutine(track: RegTrack): suspend CoroutineScope.() -> Unit = {
    requestSmsRegUseCase.execute(
        PhoneConfirmationUseCase.Params(
            track = track,
            country = null,
            authBySms = false,
            onSmsRequested = { t, r ->
                statefulReporter.reportScreenSuccess(ScreenResult.smsSendingSuccess)
                regRouter.showSmsDialog(t, r, false)
            },
            onPhoneConfirmed = { t ->
                statefulReporter.reportScreenSuccess(ScreenResult.registrationPhoneConfirmed)
                regRouter.showUsernameScreen(t, true)
            },
            onError = { errors.postValue(it) },
            onProgress = { showProgressData.postValue(it) }
        )
    )
}
