/*
 * Handles phone-as-login authentication, which needs only the SMS code. After the base class
 * confirms the code, onTrackConfirmed runs a RegistrationInteraction with the track's phone
 * number. On success it reports successNeoPhonishAuth and continues through
 * proceedAfterRegistration. The interaction's second callback requests a new SMS for the track.
 */
package com.yandex.passport.internal.ui.domik.sms.neophonishauth

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

/**
 * Типа "логин=телефон" авторизация. Только код из sms и все.
 */
internal class NeoPhonishAuthViewModel(
    statefulReporter: AuthAnalyticsReporter,
    domikLoginHelper: DomikLoginHelper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikRouter: DomikRouter,
    requestSmsUseCase: PhoneConfirmationUseCase<RegTrack>
) : BaseSmsViewModel<RegTrack>(smsCodeVerificationRequest, requestSmsUseCase) {
    /**
     * Built during construction and registered right away through also. The trailing lambda calls
     * requestSms on the track it receives.
     */
    val interaction: RegistrationInteraction = RegistrationInteraction(domikLoginHelper,
        router,
        { regTrack: RegTrack, domikResult: DomikResult ->
            statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishAuth)
            domikRouter.proceedAfterRegistration(regTrack, domikResult)
        }) { track: RegTrack ->
            requestSms(track)
        }.also { registerInteraction(it) }

    override fun onTrackConfirmed(track: RegTrack) {
        // Precondition: the track must carry a phone number. The assertion throws if phoneNumber
        // is null.
        interaction.processRegistration(track, track.phoneNumber!!)
    }
}
