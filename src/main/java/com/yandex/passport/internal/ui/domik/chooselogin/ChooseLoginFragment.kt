/*
 * Registration screen where the user picks a login. It inherits all entry and validation behavior
 * and only decides what a chosen login leads to: the track with that login is handed to the
 * password screen.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordFragment

internal class ChooseLoginFragment : BaseChooseLoginFragment<ChooseLoginViewModel, RegTrack>() {

    override fun onLoginChosen(login: String) {
        val track = track.withLogin(login)
        viewModel.statefulReporter.reportScreenSuccess(ScreenResult.loginChosen)
        // Navigation goes through the shared show-fragment event rather than a direct transaction,
        // and a lambda builds ChoosePasswordFragment from the updated track.
        viewModel.regRouter.commonViewModel.showFragmentEvent.value = DialogAction(
            { BaseDomikFragment.newInstance(track) { ChoosePasswordFragment() } },
            ChoosePasswordFragment.TAG,
            true
        )
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.CHOOSE_LOGIN

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newChooseLoginViewModel()

    companion object {
        // canonicalName is non-null for this named top-level class, so the !! here never throws.
        @JvmField
        val TAG: String = ChooseLoginFragment::class.java.canonicalName!!
    }
}
