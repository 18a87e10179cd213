/*
 * Builds the lite registration interaction for a view model and registers it with the base view
 * model as soon as it is built. On success it records the magic-link-sent screen result and routes
 * to the magic-link-sent screen with the returned track. On failure it maps the throwable to an
 * error code and posts it to the inherited errors stream.
 */
package com.yandex.passport.internal.ui.domik.lite

import com.yandex.passport.internal.analytics.ScreenResult

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LiteRegistrationInteraction
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

internal class LiteDomikViewModel2(
    clientChooser: ClientChooser,
    contextUtils: LocaleAwareContext,
    analyticsHelper: AnalyticsHelper,
    properties: Properties,
    private val authRouter: AuthRouter,
    private val statefulReporter: AuthAnalyticsReporter,
) : BaseDomikViewModel() {

    val registrationInteraction: LiteRegistrationInteraction =
        LiteRegistrationInteraction(clientChooser, contextUtils, analyticsHelper, properties,
            { track: LiteTrack, _: Boolean ->
                statefulReporter.reportScreenSuccess(ScreenResult.magicLinkSent)
                authRouter.showMagicLinkSent(track, true)
            },
            { _: LiteTrack, e: Throwable ->
                val eventError = router.exceptionToErrorCode(e)
                // The track is ignored on failure; only the error code from the inherited router
                // reaches the UI.
                errors.postValue(eventError)
            })
            .also { registerInteraction(it) }
}
