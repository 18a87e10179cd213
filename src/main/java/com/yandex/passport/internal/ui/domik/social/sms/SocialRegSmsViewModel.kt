/*
 * Backs the SMS-code step of social registration. Code verification and SMS resending come from
 * BaseSmsViewModel, built with the given verification request and use case. This class only
 * decides what happens after the track is confirmed.
 */
package com.yandex.passport.internal.ui.domik.social.sms

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

internal class SocialRegSmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    val socialRegRouter: SocialRegistrationRouter,
    val statefulReporter: AuthAnalyticsReporter,
    requestSmsUseCase: PhoneConfirmationUseCase<SocialRegistrationTrack>
) : BaseSmsViewModel<SocialRegistrationTrack>(smsCodeVerificationRequest, requestSmsUseCase) {
    override fun onTrackConfirmed(track: SocialRegistrationTrack) {
        statefulReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
        // The screen is reported as phone-confirmed before advancing, and true tells the router
        // that confirmation came from this SMS-code step.
        socialRegRouter.showNextStep(track, true)
    }
}
