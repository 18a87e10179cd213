/*
 * Serves a social-registration screen that both validates a login and completes registration. It
 * offers the validator to the login input fragment through interaction. Both interactions are
 * registered when the object is built, the validator first. Registration results go to an
 * anonymous listener inside the class, so it writes failures straight to errors by way of router.
 * On success it reports a registration success and finishes through the domik router that the
 * social registration router exposes.
 */
package com.yandex.passport.internal.ui.domik.social.password_creation

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.interaction.SocialRegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.LoginInputFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase

internal class SocialRegPasswordCreationViewModel(
    clientChooser: ClientChooser,
    loginController: LoginController,
    socialRegRouter: SocialRegistrationRouter,
    statefulReporter: AuthAnalyticsReporter,
    suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    loginValidationRequest: LoginValidationRequest,
) : BaseDomikViewModel(), LoginInputFragment.LoginInteractionProvider {

    /**
     * Declared before socialRegInteraction, so it is created and registered first.
     */
    @JvmField val loginValidationInteraction = LoginInteraction(loginValidationRequest).also(::registerInteraction)
    /**
     * The anonymous listener captures this view model implicitly, whereas the other screens'
     * listeners receive it as a constructor parameter.
     */
    @JvmField val socialRegInteraction: SocialRegistrationInteraction = SocialRegistrationInteraction(
        loginController,
        clientChooser,
        object : SocialRegistrationInteraction.SocialRegistrationListener {
            override fun onFailure(e: Exception) {
                // The error code comes from router.exceptionToErrorCode, and the screen stays open
                // to show it.
                errors.value = router.exceptionToErrorCode(e)
            }
            override fun onSuccess(track: SocialRegistrationTrack, domikResult: DomikResultImpl) {
                // The analytics success is recorded before the flow finishes; the true flag is
                // passed on as on the other registration screens.
                statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
                socialRegRouter.domikRouter.finishWithCredentialManager(
                    track,
                    domikResult,
                    true,
                )
            }
        },
        suggestedLanguageUseCase
    ).also(::registerInteraction)

    /**
     * Satisfies LoginInteractionProvider; the getter returns the same registered validator on
     * every call.
     */
    override val interaction: LoginInteraction get() = loginValidationInteraction
}
