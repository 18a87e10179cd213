package com.yandex.passport.internal.ui.domik.litereg.choosepassword

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteRegistrationInteraction
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter

internal class LiteRegPasswordViewModel(
    domikLoginHelper: DomikLoginHelper,
    liteRegRouter: LiteRegRouter,
    statefulReporter: AuthAnalyticsReporter,
) : BaseDomikViewModel() {

    /**
     * On success, regSuccess is reported before the router finishes registration. Any exception is
     * mapped to an EventError and posted to errors, and the interaction is cancelled together with
     * this view model.
     */
    val registrationInteraction: LiteRegistrationInteraction =
        LiteRegistrationInteraction(
            domikLoginHelper,
            successFunction = { track: LiteTrack, result: DomikResult ->
                statefulReporter.reportEvent(ScreenResult.regSuccess)
                liteRegRouter.finishRegistration(track, result)
            },
            errorFunction = { _: LiteTrack, exception: Exception ->
                errors.postValue(eventErrorMapper.exceptionToErrorCode(exception))
            },
        ).also { registerInteraction(it) }
}
