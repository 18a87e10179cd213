/*
 * Runs the SMS-code step on top of BaseSmsViewModel. The base verifies the code; when it calls
 * onTrackConfirmed, this class reports the confirmed phone and passes the track to LiteRegRouter
 * along with registerLiteInteraction. On success that interaction reports regSuccess and finishes
 * registration through the router. On failure it turns the exception into an error code and
 * publishes it on errors.
 */
package com.yandex.passport.internal.ui.domik.litereg.sms

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

internal class LiteRegSmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikLoginHelper: DomikLoginHelper,
    val liteRegRouter: LiteRegRouter,
    val statefulReporter: AuthAnalyticsReporter,
    requestSmsUseCase: PhoneConfirmationUseCase<LiteTrack>
) : BaseSmsViewModel<LiteTrack>(smsCodeVerificationRequest, requestSmsUseCase) {

    /**
     * Created and registered during construction, so it already exists when onTrackConfirmed or
     * the fragment's menu action submits a track to it.
     */
    val registerLiteInteraction = LiteTrackInteraction(domikLoginHelper,
        { track, domikResult ->
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            liteRegRouter.finishRegistration(track, domikResult)
        },
        { _, e: Exception ->
            errors.value = router.exceptionToErrorCode(e)
        }
    ).also {
        registerInteraction(it)
    }

    override fun onTrackConfirmed(baseTrack: LiteTrack) {
        val liteTrack = baseTrack
        statefulReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
        // The phoneConfirmed event is reported before routing, so it comes before any registration
        // the router starts with the interaction.
        liteRegRouter.routeRegistration(liteTrack, registerLiteInteraction)
    }
}
