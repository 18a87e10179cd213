/*
 * Lite registration password screen that builds on BasePasswordFragment and sends its result
 * through the LiteRegPasswordViewModel's interaction. A non-empty password is copied into the
 * LiteTrack and submitted, while skipping submits the track unchanged. The view model and track
 * are cast to their lite types, so this fragment must be given a LiteRegPasswordViewModel and a
 * LiteTrack.
 */
package com.yandex.passport.internal.ui.domik.litereg.choosepassword

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.choosepassword.BasePasswordFragment
import com.yandex.passport.internal.ui.domik.litereg.LiteRegMenuHelper

internal class LiteRegPasswordFragment : BasePasswordFragment<BaseDomikViewModel, BaseTrack>() {

    private val menuHelper: LiteRegMenuHelper = LiteRegMenuHelper(
        skip = { (viewModel as LiteRegPasswordViewModel).registrationInteraction.submitLiteTrack(track as LiteTrack) },
        isSkipAllowed = { (track as LiteTrack).liteDataNecessity!!.password != DataNecessity.REQUIRED },
        reportSkip = { statefulReporter.reportSkip(AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_PASSWORD) },
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menuHelper.inflateMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return menuHelper.handleMenuItem(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createViewModel(
        component: PassportProcessGlobalComponent
    ): BaseViewModel = domikComponent.newLiteRegChoosePasswordViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_PASSWORD
    }

    override fun onPasswordReady(password: String) {
        if (password.isEmpty()) {
            // Empty input stays on this screen with an error; skipping is the only way to submit
            // without a password.
            onEventError(EventError("password.empty"))
        } else {
            (viewModel as LiteRegPasswordViewModel).registrationInteraction.submitLiteTrack(
                (track as LiteTrack).copy(password = password)
            )
        }
    }

    companion object {
        /**
         * LiteRegRouter uses this name as the fragment tag when it opens the password screen.
         */
        val SCREEN_NAME: String = LiteRegPasswordFragment::class.java.canonicalName!!
    }
}
