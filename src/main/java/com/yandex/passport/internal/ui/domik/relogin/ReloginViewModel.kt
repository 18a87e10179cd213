package com.yandex.passport.internal.ui.domik.relogin

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase

/**
 * Relogin of a known account: an SMS code is requested for the account's phone
 * ([requestSms]), and the code dialog opens once it is sent.
 */
internal class ReloginViewModel(
    val statefulReporter: AuthAnalyticsReporter,
    val authRouter: AuthRouter,
    val domikRouter: DomikRouter,
    val phoneConfirmationUseCase: PhoneConfirmationUseCase<AuthTrack>,
) : BaseDomikViewModel() {

    /** Whether the user may leave this account for another; set by the screen before requesting. */
    var isAccountChangingAllowed = false

    fun onEventError(error: EventError) {
        errors.postValue(error)
    }

    fun onLoadingChanged(isLoading: Boolean) {
        showProgressData.postValue(isLoading)
    }

    /**
     * The screen shows no error of its own: when the account may be changed the error goes to the
     * identifier screen, otherwise to the password screen of this account.
     */
    fun onError(track: BaseTrack, error: EventError) {
        if (isAccountChangingAllowed) {
            // Stored before navigating, so the identifier screen finds it when it opens.
            domikRouter.commonViewModel.eventError = error
            domikRouter.showIdentifierScreen(false)
        } else {
            authRouter.showPasswordError(track.toAuthTrack(), error)
        }
    }
}
