/*
 * Routes a registration track onward once its SMS code has been verified. Tracks that have an
 * account for relogin, or whose filter includes phonish accounts, go to phonish authorization;
 * every other track goes to the username screen. When phonish authorization succeeds, the model
 * reports a screen success and completes registration through the domik router. Both interactions
 * are registered with the base view model and use its router.
 */
package com.yandex.passport.internal.ui.domik.call

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.SmsCodeVerificationInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.StartRegistrationUseCase

internal class RegistrationSmsViewModel(
        domikLoginHelper: DomikLoginHelper,
        smsCodeVerificationRequest: SmsCodeVerificationRequest,
        domikRouter: DomikRouter,
        regRouter: RegistrationNavigator,
        statefulReporter: AuthAnalyticsReporter,
        startRegistrationUseCase: StartRegistrationUseCase
) : BaseDomikViewModel() {

    val statefulReporter: AuthAnalyticsReporter
    val regRouter: RegistrationNavigator

    /**
     * Kept as a field because the SMS verification callback below calls authenticate on it after
     * the constructor has finished.
     */
    val authorizer: PhonishAuthInteraction

    init {
        this.regRouter = regRouter
        this.statefulReporter = statefulReporter

        val usernameResultEvents = SingleLiveEvent<Any>()
        val onSuccessPhonishAuth: (
            (RegTrack, DomikResult) -> Unit) =
                { regTrack, domikResult ->
                    statefulReporter.reportScreenSuccess(ScreenResult.successPhonishAuth)
                    domikRouter.completeRegistration(regTrack, domikResult)
                }

        // This must be built before the verification interaction, since that interaction's
        // callback reads authorizer; also(::registerInteraction) registers it and still returns it
        // for the assignment.
        authorizer = PhonishAuthInteraction(domikLoginHelper, router, onSuccessPhonishAuth).also(::registerInteraction)

        registerInteraction(SmsCodeVerificationInteraction(
                smsCodeVerificationRequest,
                router,
                { regTrack: RegTrack ->
                    when {
                        // Either condition is enough. For example, a track with no relogin account
                        // but a filter containing PHONISH still goes to phonish authorization and
                        // skips the username screen.
                        regTrack.accountForRelogin != null || regTrack.properties.filter.contains(AccountType.PHONISH) -> {
                            authorizer.authenticate(regTrack)
                        }
                        else -> {
                            // The username outcome is reported before navigating, matching the
                            // success-then-navigate order of the phonish branch.
                            statefulReporter.reportScreenSuccess(ScreenResult.username)
                            this.regRouter.showUsernameScreen(regTrack, false)
                        }
                    }
                }
        ))
    }
}
