/*
 * Backs the social-registration login screen with two interactions, both registered with the base
 * view model. One checks a typed login through the login validation request; the other completes
 * registration. The fragment calls socialRegInteraction directly, and the base choose-login
 * fragment reaches the validator through interaction. Registration results arrive in the nested
 * listener. On failure it posts an error code to the view model's errors; on success it reports
 * the result and finishes the flow through the domik router.
 */
package com.yandex.passport.internal.ui.domik.social.chooselogin

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.interaction.SocialRegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase

internal class SocialRegChooseLoginViewModel(
    loginController: LoginController,
    clientChooser: ClientChooser,
    domikRouter: DomikRouter,
    statefulReporter: AuthAnalyticsReporter,
    suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    loginValidationRequest: LoginValidationRequest,
) : BaseDomikViewModel(), BaseChooseLoginFragment.InteractionHolder {

    /**
     * Property initializers run in declaration order, so this interaction is built and registered
     * before the login validator. The listener gets this view model during construction but only
     * uses it when a result arrives.
     */
    @JvmField
    val socialRegInteraction: SocialRegistrationInteraction = SocialRegistrationInteraction(
        loginController,
        clientChooser,
        LoginListener(statefulReporter, domikRouter, this),
        suggestedLanguageUseCase
    ).also(::registerInteraction)

    @JvmField
    val loginValidationInteraction = LoginInteraction(loginValidationRequest).also(::registerInteraction)

    /**
     * A getter satisfies InteractionHolder, so the base fragment gets the same registered
     * validator on every call.
     */
    override val interaction get() = loginValidationInteraction

    private class LoginListener(
        private val statefulReporter: AuthAnalyticsReporter,
        private val domikRouter: DomikRouter,
        private val viewModel: SocialRegChooseLoginViewModel,
    ) : SocialRegistrationInteraction.SocialRegistrationListener {
        override fun onFailure(e: Exception) {
            // The view model's router maps the exception to an error code, and posting it to
            // errors keeps the user on this screen to see it.
            viewModel.errors.value = viewModel.router.exceptionToErrorCode(e)
        }

        /**
         * Reports regSuccess before finishing, so the analytics event comes before the flow leaves
         * the screen.
         */
        override fun onSuccess(regTrack: SocialRegistrationTrack, domikResult: DomikResultImpl) {
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            domikRouter.finishWithCredentialManager(regTrack, domikResult, true)
        }
    }
}
