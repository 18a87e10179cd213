/*
 * SMS code entry screen for the neo-phonish authentication path. It obtains
 * NeoPhonishAuthViewModel from getDomikComponent() and reports itself to analytics as
 * NEOPHONISH_AUTH_SMS_CODE_ENTRY.
 */
package com.yandex.passport.internal.ui.domik.sms.neophonishauth

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2

internal class NeoPhonishAuthFragment : BaseDomikFragment2<NeoPhonishAuthViewModel, RegTrack>() {
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        // The component parameter is ignored; the view model comes from the domik component.
        return getDomikComponent().newNeoPhonishAuthViewModel()
    }

    public override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.NEOPHONISH_AUTH_SMS_CODE_ENTRY
    }

    companion object {
        /**
         * canonicalName is non-null for this top-level class, so the assertion holds.
         */
        val TAG: String = NeoPhonishAuthFragment::class.java.canonicalName!!
    }
}
