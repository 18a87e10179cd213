/*
 * Registration screen for entering the SMS code. It takes its SmsViewModel from
 * getDomikComponent() and reports itself to analytics as the SMS_CODE_ENTRY screen.
 */
package com.yandex.passport.internal.ui.domik.sms

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2

internal class SmsCodeEntryFragment : BaseDomikFragment2<SmsViewModel, RegTrack>() {
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        // The component parameter is unused; the view model comes from the domik component
        // instead.
        return getDomikComponent().newSmsViewModel()
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.SMS_CODE_ENTRY
    }

    companion object {
        /**
         * canonicalName is null only for local or anonymous classes, so the assertion holds for
         * this top-level class.
         */
        val TAG: String = SmsCodeEntryFragment::class.java.canonicalName!!
    }
}
