/*
 * Hosts the turbo sign-in screen. It builds its TurboAuthViewModel from the Domik component and
 * inflates whichever layout the design provider supplies. On first creation it starts turbo auth
 * with a login taken from the track's turbo parameters. It reports as the TURBO_AUTH analytics
 * screen and answers true for every error code.
 */
package com.yandex.passport.internal.ui.domik.turbo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment

internal class TurboAuthFragment : BaseDomikFragment<TurboAuthViewModel, AuthTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newTurboAuthViewModel()

    override fun getScreen(): AnalyticsScreen = AnalyticsScreen.TURBO_AUTH

    override fun shouldHandleError(errorCode: String): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val layout = domikComponent.domikDesignProvider.turboAuthLayout
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on a fresh start; after recreation savedInstanceState is non-null, so the auth
        // flow is not launched a second time.
        if (savedInstanceState == null) {
            val turboViewModel = viewModel
            val track = currentTrack
            val credentials = track.properties.turboAuthParams
            // The phone number takes precedence over the email. If both are null, or no turbo
            // params are set, the login passed on is null.
            val login = credentials?.phoneNumber ?: credentials?.email
            turboViewModel.startTurboAuth(track.withLogin(login))
        }
    }
}
