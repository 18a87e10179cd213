/*
 * Shows the SMS-code screen of lite registration and hands its menu to LiteRegMenuHelper. The
 * helper gets three lambdas: one submits currentTrack through the view model's
 * registerLiteInteraction, one decides from the track's liteDataNecessity whether skipping is
 * allowed, and one reports a skip of this screen to analytics.
 */
package com.yandex.passport.internal.ui.domik.litereg.sms

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2
import com.yandex.passport.internal.ui.domik.litereg.LiteRegMenuHelper

/**
 * SMS-code step of lite registration.
 */
internal class LiteRegSmsFragment : BaseDomikFragment2<LiteRegSmsViewModel, LiteTrack>() {

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_SMSCODE

    /**
     * Built when the fragment is constructed, but each lambda reads the view model and
     * currentTrack only when called. The skip predicate's !! throws if the track has no
     * liteDataNecessity.
     */
    private val liteRegDelegate = LiteRegMenuHelper(
        { viewModel<LiteRegSmsViewModel>().registerLiteInteraction.submitLiteTrack(currentTrack) },
        // The step may be skipped unless the phone is required
        { currentTrack.liteDataNecessity!!.phone != DataNecessity.REQUIRED },
        { statefulReporter.reportSkip(AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_SMSCODE) }
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        liteRegDelegate.inflateMenu(menu, inflater)
    }

    /**
     * The result is whatever the helper returns for the item.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem) = liteRegDelegate.handleMenuItem(menuItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The menu lambdas look this view model up as LiteRegSmsViewModel, so the factory must return
     * that type.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newLiteRegSmsViewModel()

    companion object {
        // The !! would throw only for a class without a canonical name, such as an anonymous one.
        val TAG = LiteRegSmsFragment::class.java.canonicalName!!
    }
}
