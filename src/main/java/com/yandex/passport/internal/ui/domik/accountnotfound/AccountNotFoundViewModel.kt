/*
 * Starts registration from the account-not-found screen and turns the use case's callbacks into UI
 * effects. startRegistration runs StartRegistrationUseCase in the view model's scope with one
 * listener. That listener posts progress and errors to the base view model's data. On success it
 * reports the result and routes to the next registration step.
 */
package com.yandex.passport.internal.ui.domik.accountnotfound

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import kotlinx.coroutines.launch

internal class AccountNotFoundViewModel(
    private val statefulReporter: AuthAnalyticsReporter,
    private val regRouter: RegistrationNavigator,
    private val startRegistrationUseCase: StartRegistrationUseCase
) : BaseDomikViewModel() {

    /**
     * Every startRegistration call shares this one listener, so all runs report to the same
     * progress and error data.
     */
    private val registrationListener: StartRegistrationUseCase.StartRegistrationCallbacks =
        object : StartRegistrationUseCase.StartRegistrationCallbacks {
            override fun onLoadingChanged(newState: Boolean) {
                showProgressData.postValue(newState)
            }

            // A phone that is already confirmed skips the SMS step and goes straight to the
            // username screen.
            override fun onRegTrackConfirmed(regTrack: RegTrack) {
                 statefulReporter!!.reportScreenSuccess(ScreenResult.registrationPhoneConfirmed)
                 regRouter!!.showUsernameScreen(regTrack, true)
            }

            override fun onError(error: EventError) {
                errors.postValue(error)
            }

            override fun onSmsSent(regTrack: RegTrack, result: PhoneConfirmationResult) {
                statefulReporter!!.reportScreenSuccess(ScreenResult.registrationSmsSent)
                regRouter!!.showSmsDialog(regTrack, result, false)
            }
        }

    fun startRegistration(track: RegTrack, phoneNumber: String) {
        // viewModelScope cancels a running use case when the view model is cleared.
        viewModelScope.launch {
            startRegistrationUseCase.execute(
                StartRegistrationUseCase.StartRegistrationParams(
                    track.bindScenarioFromLogin(true),
                    phoneNumber,
                    registrationListener
                )
            )
        }
    }
}
