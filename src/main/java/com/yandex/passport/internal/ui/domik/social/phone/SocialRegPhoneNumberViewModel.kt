/*
 * Starts SMS sending for the social registration phone by running PhoneConfirmationUseCase on the
 * IO dispatcher inside viewModelScope. The use case reports back through four callbacks. If an SMS
 * was sent, it reports success and routes to SMS confirmation. If the phone is already confirmed,
 * it routes straight to the next step. Errors and progress changes are posted to the inherited
 * LiveData.
 */
package com.yandex.passport.internal.ui.domik.social.phone

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SocialRegPhoneNumberViewModel(
    val socialRegRouter: SocialRegistrationRouter,
    val statefulReporter: AuthAnalyticsReporter,
    val requestSmsUseCase: PhoneConfirmationUseCase<SocialRegistrationTrack>
) : BaseDomikViewModel() {

    fun requestSms(track: SocialRegistrationTrack, source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            requestSmsUseCase.execute(
                PhoneConfirmationUseCase.Params(
                    track,
                    source,
                    false,
                    { track, result ->
                        statefulReporter.reportScreenSuccess(ScreenResult.smsSent)
                        // The lambda's track parameter shadows the outer one, so the router
                        // receives the track as passed back by the use case.
                        socialRegRouter.showSmsConfirmation(track, result)
                    },
                    { track ->
                        statefulReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
                        // The false flag marks confirmation without entering a code, while
                        // SocialRegSmsViewModel passes true after code entry.
                        socialRegRouter.showNextStep(track, false)
                    },
                    { errors.postValue(it) },
                    { showProgressData.postValue(it) }
                )
            )
        }
    }
}
