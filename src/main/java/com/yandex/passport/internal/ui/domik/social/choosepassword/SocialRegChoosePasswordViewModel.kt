/*
 * Holds the registration interaction for the social-registration password screen and reacts to its
 * outcome. The interaction is built from the constructor's controller, client chooser and language
 * use case. It is registered with the base view model and reports to a nested listener that holds
 * this view model. Failures become error codes on errors. A success is reported to analytics, and
 * the domik router behind the social registration router finishes the flow. Unlike the login
 * screen, there is no login validator here.
 */
package com.yandex.passport.internal.ui.domik.social.choosepassword

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.SocialRegistrationInteraction
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase

internal class SocialRegChoosePasswordViewModel(
    loginController: LoginController,
    clientChooser: ClientChooser,
    socialRegRouter: SocialRegistrationRouter,
    statefulReporter: AuthAnalyticsReporter,
    suggestedLanguageUseCase: FetchSuggestedLanguageUseCase
) : BaseDomikViewModel() {

    /**
     * Registered at construction so the base view model tracks it; the fragment calls
     * completeRegistration on it with the final password.
     */
    @JvmField
    val socialRegInteraction: SocialRegistrationInteraction = SocialRegistrationInteraction(
        loginController, clientChooser, PasswordListener(
            statefulReporter, socialRegRouter, this
        ), suggestedLanguageUseCase
    ).also(::registerInteraction)

    private class PasswordListener(
        private val statefulReporter: AuthAnalyticsReporter,
        private val socialRegRouter: SocialRegistrationRouter,
        private val viewModel: SocialRegChoosePasswordViewModel,
    ) : SocialRegistrationInteraction.SocialRegistrationListener {
        override fun onFailure(e: Exception) {
            // The view model's router maps the failure to an error code, and errors carries it to
            // the screen, which stays on the password step.
            viewModel.errors.value = viewModel.router.exceptionToErrorCode(e)
        }

        // Reports regSuccess first, then hands the track, the result and the true flag to the
        // domik router reached through the social registration router.
        override fun onSuccess(regTrack: SocialRegistrationTrack, domikResult: DomikResultImpl) {
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            socialRegRouter.domikRouter.finishWithCredentialManager(
                regTrack,
                domikResult,
                true,
            )
        }
    }
}
