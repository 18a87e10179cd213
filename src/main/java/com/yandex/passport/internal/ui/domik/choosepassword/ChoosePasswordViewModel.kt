package com.yandex.passport.internal.ui.domik.choosepassword

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegistrationInteraction2
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

/**
 * Registration result is handed to domikRouter.finishRegistration with the track and result.
 */
internal class ChoosePasswordViewModel(
    private val statefulReporter: AuthAnalyticsReporter,
    domikLoginHelper: DomikLoginHelper,
    private val domikRouter: DomikRouter
) :
    BaseDomikViewModel() {

    val passwordInteraction: RegistrationInteraction2

    init {
        // registerInteraction ties the interaction to this view model so its state is observed through it.
        passwordInteraction = registerInteraction(
            RegistrationInteraction2(domikLoginHelper, router) { regTrack, domikResult ->
                domikRouter.finishRegistration(regTrack, domikResult)
            }
        )
    }
}
