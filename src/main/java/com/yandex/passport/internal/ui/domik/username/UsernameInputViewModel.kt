/*
 * Holds the name-entry step's logic as four interactions, and each callback records a screen
 * result before routing onward. Entered names first run login suggestions. Their result goes to
 * the registration navigator together with the neo-phonish registration interaction and a callback
 * into authorization. Authorization can request an SMS code, and a confirmed phone leads back into
 * authorization with the track's number. The skip path uses phonish authentication on its own.
 */
package com.yandex.passport.internal.ui.domik.username

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LoginSuggestInteraction
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each interaction is registered with registerInteraction so its pending work is cancelled together with
 * the view model.
 */
internal class UsernameInputViewModel(
    domikLoginHelper: DomikLoginHelper,
    clientChooser: ClientChooser,
    loginSuggestionsRequest: LoginSuggestionsRequest,
    domikRouter: DomikRouter,
    val regRouter: RegistrationNavigator,
    val statefulReporter: AuthAnalyticsReporter,
    val requestSmsUseCase: PhoneConfirmationUseCase<RegTrack>
) : BaseDomikViewModel() {

    /**
     * Used by the fragment's skip action. On success, the phonish-auth result is reported first,
     * then completeRegistration passes the track and result to the domik router.
     */
    val phonishAuthInteraction = PhonishAuthInteraction(domikLoginHelper, router, { regTrack, result ->
        statefulReporter.reportScreenSuccess(ScreenResult.successPhonishAuth)
        domikRouter.completeRegistration(regTrack, result)
    }).apply { registerInteraction(this) }

    /**
     * The explicit type is required because the SMS callback inside the initializer refers to
     * authorizeInteraction itself. That reference is read only when the callback runs, which is
     * after the property has been assigned.
     */
    val authorizeInteraction: RegistrationInteraction = RegistrationInteraction(domikLoginHelper, router, { reg, result ->
        statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishAuth)
        // Successful authorization is reported as neo-phonish auth and continues through
        // proceedAfterRegistration. In the SMS callback that follows, onError and onProgress use
        // postValue because they can fire on the IO dispatcher thread that the callback launches.
        domikRouter.proceedAfterRegistration(reg, result)
    }, { reg ->
        // Requests an SMS code for the track on the IO dispatcher
        viewModelScope.launch(Dispatchers.IO) {
            // Confirmation feeds back into registration with the track's phone number, so the number
            // must be set by then or the !! throws.
            requestSmsUseCase.execute(
                PhoneConfirmationUseCase.Params(
                    track = reg,
                    country = null,
                    authBySms = false,
                    onSmsRequested = { newReg, token ->
                        statefulReporter.reportScreenSuccess(ScreenResult.smsSent)
                        regRouter.showNeoPhonishSmsAuth(newReg, token)
                    },
                    onPhoneConfirmed = { newReg -> authorizeInteraction.processRegistration(newReg, newReg.phoneNumber!!) },
                    onError = { e -> errors.postValue(e) },
                    onProgress = { isLoading -> showProgressData.postValue(isLoading) }
                )
            )
        }
    }).apply { registerInteraction(this) }

    /**
     * The view model never calls this directly. It is handed to routeAfterSuggestions, which
     * receives it as the neo-phonish registration path.
     */
    val registerInteraction = RegTrackInteraction(domikLoginHelper, router, { reg, result ->
        statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishReg)
        domikRouter.finishRegistration(reg, result)
    }).apply { registerInteraction(this) }

    /**
     * Started from the fragment through suggestLoginsAsync. The trailing lambda receives the track
     * and the suggested logins.
     */
    val suggestionsInteraction = LoginSuggestInteraction(clientChooser, loginSuggestionsRequest, router) { reg, logins ->
        statefulReporter.reportScreenSuccess(ScreenResult.suggestionRequested)
        // onAuthRequired needs a non-null selected login, because selected!! throws otherwise.
        // regNotAllowedCallback posts a fixed "no auth methods" error, and the route is marked
        // cancelable.
        regRouter.routeAfterSuggestions(
            regTrack = reg,
            accountSuggestions = logins,
            registerNeoPhonishInteraction = registerInteraction,
            onAuthRequired = { regTrack, selected -> authorizeInteraction.processRegistration(regTrack, selected!!) },
            regNotAllowedCallback = { errors.postValue(EventError("no auth methods")) },
            cancelable = true
        )
    }.apply { registerInteraction(this) }
}
