/*
 * Declares the screen for signing in with an SMS code: it reports itself to analytics as the SMS
 * code screen and takes its view model from the Domik component.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsViewModel

internal class AuthBySmsFragment : BaseDomikFragment2<AuthBySmsViewModel, AuthTrack>() {
    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.AUTH_BY_SMS_CODE

    /**
     * The component argument is not read; the view model comes from domikComponent instead.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newAuthBySmsViewModel()

    companion object {
        @JvmField
        val TAG: String = AuthBySmsFragment::class.java.canonicalName!!
    }
}
