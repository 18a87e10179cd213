/*
 * Drives turbo sign-in for its fragment and holds the routers, reporter and use cases that the
 * start and SMS coroutines read back through this instance. Each start call launches its own
 * coroutine class in viewModelScope on the IO dispatcher, so that work is cancelled along with the
 * view model. A magic-link interaction reports a sent link and opens the sent screen, while its
 * failures go through showError to the identifier screen. Progress from the authorization use case
 * is mirrored into showProgressData for the view model's whole life.
 */
package com.yandex.passport.internal.ui.domik.turbo

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LiteRegistrationInteraction
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TurboAuthViewModel(
    clientChooser: ClientChooser,
    contextUtils: LocaleAwareContext,
    analyticsHelper: AnalyticsHelper,
    properties: Properties,
    val statefulReporter: AuthAnalyticsReporter,
    val authRouter: AuthRouter,
    val regRouter: RegistrationNavigator,
    val domikRouter: DomikRouter,
    val requestSmsRegUseCase: PhoneConfirmationUseCase<RegTrack>,
    val requestSmsAuthUseCase: PhoneConfirmationUseCase<AuthTrack>,
    val startAuthorizationUseCase: StartAuthorizationUseCase,
) : BaseDomikViewModel() {
    /**
     * Both handlers ignore their second argument; only the track and the throwable are used.
     * registerInteraction hands the instance to the base view model.
     */
    val magicLinkInteraction = LiteRegistrationInteraction(
        clientChooser, contextUtils, analyticsHelper, properties,
        onLinkSentSuccess = { track, _ ->
            statefulReporter.reportScreenSuccess(ScreenResult.magicLinkSent)
            authRouter.showMagicLinkSent(track, false)
        },
        onLinkSendFail = { _, throwable ->
            val error = router.exceptionToErrorCode(throwable)
            showError(error)
        },
    ).also { registerInteraction(it) }

    init {
        // Collects for as long as viewModelScope lives. The value setter is used rather than
        // postValue because viewModelScope runs on the main dispatcher.
        viewModelScope.launch {
            startAuthorizationUseCase.progressFlow.collect { showProgressData.value = it }
        }
    }

    // Sends the user back to the identifier screen with the given error.
    fun showError(eventError: EventError) {
        // The error is set on the shared common view model before navigating, so the identifier
        // screen can find it there.
        domikRouter.commonViewModel.eventError = eventError
        domikRouter.showIdentifierScreen(false)
    }

    fun startTurboAuth(currentTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            StartTurboAuthCoroutine(this@TurboAuthViewModel, currentTrack).run()
        }
    }

    fun requestSmsAuth(track: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            RequestSmsAuthCoroutine(this@TurboAuthViewModel, track).invoke()
        }
    }

    fun requestSmsRegistration(track: RegTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            RequestSmsRegCoroutine(this@TurboAuthViewModel, track).invoke()
        }
    }
}
