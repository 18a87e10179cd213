/*
 * Connects the registration-completion use case to the LiveData of the base view model. Two
 * coroutines are started when the view model is built. They collect the use case's error flow and
 * progress flow and post each value they receive. Both run in viewModelScope, so they end when the
 * view model is cleared.
 */
package com.yandex.passport.internal.ui.domik.social.start

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.usecase.SocialRegistrationCompleteUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SocialRegStartViewModel(
    val socialRegRouter: SocialRegistrationRouter,
    val eventReporter: EventReporter,
    val statefulReporter: AuthAnalyticsReporter,
    val domikRouter: DomikRouter,
    val socialRegStartInteraction: SocialRegistrationCompleteUseCase
) : BaseDomikViewModel() {

    init {
        viewModelScope.launch { socialRegStartInteraction.errors.collect(ErrorEmitter()) }

        viewModelScope.launch { socialRegStartInteraction.showProgress.collect(StatusEmitter()) }
    }

    /**
     * Copies every error from the use case's flow into the errors LiveData, in the order the
     * errors arrive.
     */
    private inner class ErrorEmitter() : FlowCollector<EventError> {
        override suspend fun emit(value: EventError) {
            // postValue allows emission from any thread, but rapid successive posts may collapse
            // so that only the latest value is delivered.
            errors.postValue(value)
        }
    }

    private inner class StatusEmitter() : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            showProgressData.postValue(value)
        }
    }

}
