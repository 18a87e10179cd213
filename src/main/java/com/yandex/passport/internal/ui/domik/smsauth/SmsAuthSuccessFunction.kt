/*
 * Finishes a successful SMS sign-in for the receiver view model: it first reports the SMS auth
 * success screen result, then hands the track and result to the Domik router to finish
 * authentication.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsViewModel

internal class SmsAuthSuccessFunction(private val receiver: AuthBySmsViewModel) : Function2<AuthTrack, DomikResult, Unit> {
    override fun invoke(authTrack: AuthTrack, domikResult: DomikResult) {
        receiver.statefulReporter.reportScreenSuccess(ScreenResult.authSuccessBySms)
        receiver.domikRouter.finishAuth(authTrack, domikResult)
    }
}
