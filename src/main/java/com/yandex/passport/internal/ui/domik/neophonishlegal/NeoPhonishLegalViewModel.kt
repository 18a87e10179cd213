/*
 * Holds the registration interaction for the legal screen; when it succeeds it reports the
 * neophonish registration success and then finishes registration through the domik router with the
 * resulting track and result.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

internal class NeoPhonishLegalViewModel(
    statefulReporter: AuthAnalyticsReporter,
    domikLoginHelper: DomikLoginHelper,
    val domikRouter: DomikRouter
) : BaseDomikViewModel() {

    val interaction: RegTrackInteraction =
        RegTrackInteraction(
            domikLoginHelper,
            router
        ) { track, result ->
            statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishReg)
            domikRouter.finishRegistration(track, result)
        }.also {
            // Registering ties the interaction to this view model so the base class can manage it.
            registerInteraction(it)
        }
}
