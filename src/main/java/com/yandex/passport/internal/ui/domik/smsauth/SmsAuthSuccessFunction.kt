package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.analytics.AuthAnalyticsEvent3
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult

/**
 * Success callback for SMS sign-in: the analytics event is reported before routing, so it is sent
 * even if routing leaves the screen.
 */
class SmsAuthSuccessFunction(private val receiver: AuthBySmsViewModel) : Function2<AuthTrack, DomikResult, Unit> {
    override fun invoke(authTrack: AuthTrack, domikResult: DomikResult) {
        receiver.analyticsHelper.reportEvent(AuthAnalyticsEvent3.authSuccessBySms)
        receiver.authRouter.onAuthSuccess(authTrack, domikResult)
    }
}
