/*
 * Runs the account-suggestions screen. A picked suggestion's uid goes to a
 * RegistrationInteraction. On success it reports the result and continues through the DomikRouter;
 * if a phone confirmation is needed, it starts an SMS request on a background coroutine. A second
 * RegTrackInteraction finishes registration through the same router. Progress and errors from the
 * shared IdentifierViewModel are copied into this view model's LiveData from construction until
 * onCleared removes the observers.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Управляет взаимодействием с юзером на экране с предложенными аккаунтами. */
internal class AccountSuggestionsViewModel(
    val domikRouter: DomikRouter,
    val statefulReporter: AuthAnalyticsReporter,
    domikLoginHelper: DomikLoginHelper,
    val regRouter: RegistrationNavigator,
    val identifierViewModel: IdentifierViewModel,
    val requestSmsUseCase: PhoneConfirmationUseCase<RegTrack>,
) : BaseDomikViewModel() {

    /**
     * This is declared above the first init block because Kotlin runs property initializers and
     * init blocks in source order, so it is already built when registered.
     */
    val interaction = RegistrationInteraction(
        domikLoginHelper,
        router,
        onSuccessAuth = { regTrack, domikResult ->
            statefulReporter.reportScreenSuccess(
                ScreenResult.successNeoPhonishAuth
            )
            domikRouter.proceedAfterRegistration(regTrack, domikResult)
        },
        onPhoneConfirmationRequired = { regTrack ->
            requestSms(regTrack)
        },
    )

    init {
        registerInteraction(interaction)
    }

    /**
     * This is registered in the second init block, which follows it. On success it reports
     * successNeoPhonishReg, then finishes registration instead of continuing it.
     */
    val errorInteraction = RegTrackInteraction(
        domikLoginHelper,
        router,
        onSuccessReg = { regTrack, domikResult ->
            statefulReporter.reportScreenSuccess(ScreenResult.successNeoPhonishReg)
            domikRouter.finishRegistration(regTrack, domikResult)
        },
    )

    /**
     * setValue is fine here because LiveData delivers observer callbacks on the main thread.
     */
    private val identifierProgressForwarder = Observer<Boolean> { showProgressData.setValue(it) }

    private val identifierErrorForwarder = Observer<EventError> { errors.setValue(it) }

    init {
        registerInteraction(errorInteraction)
        // Loading and error state from the identifier view model are forwarded so this screen
        // reflects work started through it, until this view model is cleared.
        identifierViewModel.showProgressData.observeForever(identifierProgressForwarder)
        identifierViewModel.errors.observeForever(identifierErrorForwarder)
    }

    override fun onCleared() {
        // observeForever observers stay attached until removed, so without these calls the
        // identifier view model would keep referencing and updating this cleared view model.
        identifierViewModel.showProgressData.removeObserver(identifierProgressForwarder)
        identifierViewModel.errors.removeObserver(identifierErrorForwarder)
        super.onCleared()
    }

    /**
     * A suggested account was picked: the registration track signs in to it by its uid.
     */
    fun onAccountSelected(regTrack: RegTrack, account: AccountSuggestResult.SuggestedAccount) {
        statefulReporter.reportEvent(
            AuthAnalyticsReporter.AnalyticsScreen.SUGGEST_ACCOUNT,
            AuthAnalyticsReporter.AnalyticsEvent.EXISTING_SUGGESTION_SELECTED
        )
        interaction.processRegistration(regTrack, account.uid)
    }

    private fun requestSms(regTrack: RegTrack) {
        // The coroutine runs on the IO dispatcher, which is why the LiveData callbacks below use
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // The callbacks are positional. The first reports smsSent and opens the SMS auth
            // screen. The second retries registration with the track's selectedUid, which the !!
            // requires to be set. The last two forward errors and progress.
            requestSmsUseCase.execute(
                PhoneConfirmationUseCase.Params(
                    regTrack,
                    null,
                    false,
                    { track: RegTrack, result: PhoneConfirmationResult ->
                        statefulReporter.reportScreenSuccess(ScreenResult.smsSent)
                        regRouter.showNeoPhonishSmsAuth(track, result)
                    },
                    { track: RegTrack ->
                        interaction.processRegistration(track, track.selectedUid!!)
                    },
                    { errors.postValue(it) },
                    { showProgressData.postValue(it) },
                )
            )
        }
    }
}
