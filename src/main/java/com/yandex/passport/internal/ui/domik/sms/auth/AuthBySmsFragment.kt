/*
 * Binds the SMS-code sign-in screen to its view model and its analytics screen. Code entry and
 * sending come from the base fragment.
 */
package com.yandex.passport.internal.ui.domik.sms.auth

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2

/**
 * SMS code screen of the sign-in to an existing account by a code sent to its phone.
 */
internal class AuthBySmsFragment : BaseDomikFragment2<AuthBySmsViewModel, AuthTrack>() {

    /**
     * The view model is made by the domik component, and the component argument goes unused.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return getDomikComponent().newAuthBySmsViewModel()
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.AUTH_BY_SMS_CODE
    }

    companion object {
        /**
         * The tag is the class's canonical name. It is never null here, since the class is a named
         * top-level class.
         */
        val TAG: String = AuthBySmsFragment::class.java.canonicalName!!
    }
}
