/*
 * Holds the interaction that submits a completed LiteTrack from the password screen. On success it
 * records the registration-success screen result and lets LiteRegRouter finish lite auth with the
 * returned DomikResult. On failure the exception is turned into an error code by the inherited
 * router and posted to the errors stream.
 */
package com.yandex.passport.internal.ui.domik.litereg.choosepassword

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter

internal class LiteRegPasswordViewModel(
    domikLoginHelper: DomikLoginHelper,
    liteRegRouter: LiteRegRouter,
    statefulReporter: AuthAnalyticsReporter,
) : BaseDomikViewModel() {

    val registrationInteraction: LiteTrackInteraction =
        LiteTrackInteraction(
            domikLoginHelper,
            onSuccess = { track: LiteTrack, result: DomikResult ->
                statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
                liteRegRouter.finishRegistration(track, result)
            },
            onError = { _: LiteTrack, exception: Exception ->
                errors.postValue(router.exceptionToErrorCode(exception))
            },
        ).also { registerInteraction(it) }
}
