/*
 * Decides what happens on the registration track once the SMS code is confirmed. The init block
 * builds four interactions, and each one is registered with the base view model. onTrackConfirmed
 * then picks one of three paths: phonish authentication, login suggestions built from turbo-auth
 * names, or the username screen. Login suggestion results go through regRouter, which is given
 * regInteraction and turboAuthInteraction so it can continue with either one. Every success
 * callback first reports a ScreenResult to the shared AuthAnalyticsReporter and then hands the
 * track to a router.
 */
package com.yandex.passport.internal.ui.domik.sms

import androidx.collection.ArrayMap
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LoginSuggestInteraction
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

/**
 * ViewModel for the SMS code entry screen of the registration flow.
 */
internal class SmsViewModel(
    domikLoginHelper: DomikLoginHelper,
    eventReporter: EventReporter,
    clientChooser: ClientChooser,
    domikRouter: DomikRouter,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    loginSuggestionsRequest: LoginSuggestionsRequest,
    val regRouter: RegistrationNavigator,
    statefulReporter: AuthAnalyticsReporter,
    requestSmsUseCase: PhoneConfirmationUseCase<RegTrack>
): BaseSmsViewModel<RegTrack>(smsCodeVerificationRequest, requestSmsUseCase) {
    /**
     * The lambdas below read this property, so the constructor-only statefulReporter is kept here.
     */
    val reporter: AuthAnalyticsReporter = statefulReporter

    val phonishAuthInteraction: PhonishAuthInteraction
    val turboAuthInteraction: RegistrationInteraction
    val regInteraction: RegTrackInteraction
    val loginSuggestionsInteraction: LoginSuggestInteraction

    init {
        // On success, completeRegistration is wrapped in two diagnostic smsScreenClose events,
        // with start and end messages. If completeRegistration throws, only the start event is
        // recorded.
        phonishAuthInteraction = PhonishAuthInteraction(domikLoginHelper, router) { track: RegTrack, result: DomikResult ->
            val analyticsTracker = eventReporter.analyticsTrackerWrapper
            val startParams = ArrayMap<String, String>()
            startParams.put("message", "onSuccessPhonishAuth:start")
            analyticsTracker.trackEvent(AnalyticsEvents.DiagnosticEvent.smsScreenClose, startParams)
            reporter.reportScreenSuccess(ScreenResult.successPhonishAuth)
            domikRouter.completeRegistration(track, result)
            val endParams = ArrayMap<String, String>()
            endParams.put("message", "onSuccessPhonishAuth:end")
            analyticsTracker.trackEvent(AnalyticsEvents.DiagnosticEvent.smsScreenClose, endParams)
        }
        registerInteraction(phonishAuthInteraction)

        // The success callback reports successNeoPhonishAuth and continues through
        // proceedAfterRegistration. The trailing lambda does not request an SMS. Instead it posts
        // an error code that router.exceptionToErrorCode derives from an IllegalStateException.
        turboAuthInteraction = RegistrationInteraction(domikLoginHelper,
            router,
            { track: RegTrack, result: DomikResult ->
                reporter.reportScreenSuccess(ScreenResult.successNeoPhonishAuth)
                domikRouter.proceedAfterRegistration(track, result)
            }) {
            errors
                .postValue(router.exceptionToErrorCode(IllegalStateException("onPhoneConfirmationRequired in turboAuth")))
        }
        registerInteraction(turboAuthInteraction)

        // Used only as the registration interaction handed to routeAfterSuggestions. On success it
        // reports successNeoPhonishReg and finishes registration.
        regInteraction = RegTrackInteraction(domikLoginHelper, router) { track: RegTrack, result: DomikResult
            ->
            reporter.reportScreenSuccess(ScreenResult.successNeoPhonishReg)
            domikRouter.finishRegistration(track, result)
        }
        registerInteraction(regInteraction)

        loginSuggestionsInteraction = LoginSuggestInteraction(clientChooser,
            loginSuggestionsRequest,
            router,
            { track, result ->
                reporter.reportScreenSuccess(ScreenResult.suggestionRequested)
                // There are two callbacks. The first runs turbo registration with the selected
                // value, which is asserted non-null. The second posts an EventError when no auth
                // method is available. The final argument is passed as false.
                regRouter.routeAfterSuggestions(track,
                    result,
                    regInteraction,
                    { regTrack, selected -> turboAuthInteraction.processRegistration(regTrack, selected!!) },
                    { errors.postValue(EventError("no auth methods")) },
                    false)
            })
        registerInteraction(loginSuggestionsInteraction)
    }

    /**
     * The conditions are checked in order, so phonish authentication wins even if turbo-auth names
     * are present. For example, take a null phoneConfirmationResult, a filter without PHONISH, and
     * a firstName "A" with lastName "B": suggestions run on track.withName("A", "B"). If lastName
     * is null, the username screen is shown instead.
     */
    override fun onTrackConfirmed(track: RegTrack) {
        val loginProperties = track.properties
        val turboAuthParams = loginProperties.turboAuthParams

        when {
            track.phoneConfirmationResult != null || loginProperties.filter.contains(AccountType.PHONISH) ->
                phonishAuthInteraction.authenticate(track)

            // Once the safe call passes, turboAuthParams is smart-cast to non-null, so lastName
            // can be read without ?.
            turboAuthParams?.firstName != null && turboAuthParams.lastName != null ->
                loginSuggestionsInteraction.suggestLoginsAsync(track.withName(turboAuthParams.firstName, turboAuthParams.lastName))

            else -> {
                // The username result is reported before the screen is shown, matching the other
                // branches.
                reporter.reportScreenSuccess(ScreenResult.username)
                regRouter.showUsernameScreen(track, false)
            }
        }
    }


}
