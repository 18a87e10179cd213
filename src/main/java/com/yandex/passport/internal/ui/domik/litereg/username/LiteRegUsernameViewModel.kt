/*
 * Holds the router, analytics reporter and registration interaction for LiteRegUsernameFragment,
 * which validates the names and calls routeRegistration with registerLiteInteraction. On success
 * the interaction reports regSuccess and finishes registration through the router. On failure it
 * publishes the mapped error code on errors.
 */
package com.yandex.passport.internal.ui.domik.litereg.username

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter

internal class LiteRegUsernameViewModel(
    domikLoginHelper: DomikLoginHelper,
    val liteRegRouter: LiteRegRouter,
    val statefulReporter: AuthAnalyticsReporter
) : BaseDomikViewModel() {

    val registerLiteInteraction = LiteTrackInteraction(domikLoginHelper,
        { track, domikResult ->
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            liteRegRouter.finishRegistration(track, domikResult)
        },
        { track, e: Exception ->
            errors.value = router.exceptionToErrorCode(e)
        }
    ).also {
        registerInteraction(it)
    }
}
