/*
 * Drives the lite-registration phone step: requestSms asks the confirmation use case to send a
 * code for the track's phone number, then routes either to SMS entry or, when the phone comes back
 * already confirmed, straight on to registration. registerLiteInteraction submits the lite track
 * and finishes registration on success. Errors and progress go to the base view model's LiveData,
 * where the screen observes them.
 */
package com.yandex.passport.internal.ui.domik.litereg.phone

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiteRegPhoneNumberViewModel(
    domikLoginHelper: DomikLoginHelper,
    private val liteRegRouter: LiteRegRouter,
    private val statefulReporter: AuthAnalyticsReporter,
    private val requestSmsUseCase: PhoneConfirmationUseCase<LiteTrack>,
) : BaseDomikViewModel() {
    /**
     * Reports registration success before routing. Failures become an error code through the base
     * router rather than a raw throwable.
     */
    val registerLiteInteraction =
        LiteTrackInteraction(domikLoginHelper, onSuccess = { track, result ->
            statefulReporter.reportScreenSuccess(ScreenResult.regSuccess)
            liteRegRouter.finishRegistration(track, result)
        }, onError = { _, throwable -> errors.postValue(router.exceptionToErrorCode(throwable)) })

    init {
        // Registered at construction, so the interaction exists before routeRegistration or the
        // screen's skip action can use it.
        registerInteraction(registerLiteInteraction)
    }

    fun requestSms(track: LiteTrack) {
        // Work runs on the IO dispatcher, so the callbacks below may run off the main thread; that
        // is why they use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // onPhoneConfirmed passes the same registerLiteInteraction on, so both the skip path
            // and the confirmed-phone path end in the same success and error handling.
            requestSmsUseCase.execute(
                PhoneConfirmationUseCase.Params(
                    track,
                    null,
                    false,
                    onSmsRequested = { lambdaTrack, result ->
                        statefulReporter.reportScreenSuccess(ScreenResult.smsSent)
                        liteRegRouter.showSmsRegistration(lambdaTrack, result)
                    },
                    onPhoneConfirmed = { lambdaTrack ->
                        statefulReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
                        liteRegRouter.routeRegistration(
                            lambdaTrack,
                            registerLiteInteraction
                        )
                    },
                    onError = { e -> errors.postValue(e) },
                    onProgress = { value -> showProgressData.postValue(value) }
                )
            )
        }
    }
}
