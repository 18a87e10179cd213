/*
 * View model for the password-creation step. It builds three interactions and registers each with
 * the base through registerInteraction as it is constructed. Registration and skip both end in
 * domikRouter.finishRegistration, but each reports a different screen result first.
 */
package com.yandex.passport.internal.ui.domik.password_creation

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.interaction.RegistrationInteraction2
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.LoginInputFragment

internal class PasswordCreationViewModel(
    domikLoginHelper: DomikLoginHelper,
    domikRouter: DomikRouter,
    statefulReporter: AuthAnalyticsReporter,
    loginValidationRequest: LoginValidationRequest
) : BaseDomikViewModel(), LoginInputFragment.LoginInteractionProvider {

    /**
     * Exposed as the LoginInteractionProvider's interaction, which validates the entered login
     * through LoginValidationRequest.
     */
    override val interaction =
        LoginInteraction(loginValidationRequest).also { registerInteraction(it) }

    /**
     * The router passed here is the base class's, not the domikRouter constructor parameter.
     */
    val registrationInteraction =
        RegistrationInteraction2(domikLoginHelper, router) { regTrack, domikResult ->
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            domikRouter.finishRegistration(regTrack, domikResult)
        }.also { registerInteraction(it) }

    /**
     * Reports successNeoPhonishReg where the registration interaction reports regSuccess;
     * otherwise both end the same way.
     */
    val skipInteraction = RegTrackInteraction(domikLoginHelper, router) { regTrack, domikResult ->
        statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishReg)
        domikRouter.finishRegistration(regTrack, domikResult)
    }.also { registerInteraction(it) }
}
