/*
 * Runs after the base SMS view model has confirmed the code on the track. The track id and
 * environment become a TrackId for the forward-authorization use case. A returned account is
 * wrapped in a DomikResultImpl with LoginAction.SMS and an empty set of finish-registration
 * activities. A thrown error is turned into an error code by the router.
 */
package com.yandex.passport.internal.ui.domik.sms.auth

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.ui.domik.smsauth.SmsAuthErrorFunction
import com.yandex.passport.internal.ui.domik.smsauth.SmsAuthSuccessFunction
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackForwardUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.EnumSet

/**
 * Sign-in by SMS code: once the code sent to the account's phone is confirmed on the track, the
 * account of the track is signed in and the flow ends with it through [SmsAuthSuccessFunction];
 * failures go to [SmsAuthErrorFunction].
 */
internal class AuthBySmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    requestSmsUseCase: PhoneConfirmationUseCase<AuthTrack>,
    private val authorizeByTrackUseCase: AuthorizeByTrackForwardUseCase,
    val domikRouter: DomikRouter,
    val statefulReporter: AuthAnalyticsReporter,
) : BaseSmsViewModel<AuthTrack>(smsCodeVerificationRequest, requestSmsUseCase) {

    /**
     * Progress is shown at once, and the sign-in runs on the IO dispatcher. postValue is used
     * because the coroutine is off the main thread.
     */
    override fun onTrackConfirmed(track: AuthTrack) {
        showProgressData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // checkNotNull throws "track_id.invalid" when the track has no id. The id is paired
            // with the track's environment.
            authorizeByTrackUseCase(
                AuthorizeByTrackForwardUseCase.Params(TrackId(checkNotNull(track.trackId) { "track_id.invalid" }, track.environment))
            ).onSuccess { account ->
                val domikResult = DomikResultImpl(
                    account,
                    null,
                    LoginAction.SMS,
                    null,
                    null,
                    EnumSet.noneOf(FinishRegistrationActivities::class.java)
                )
                // A success function is built around this view model and called with the track and
                // the result. It is called on the IO thread.
                SmsAuthSuccessFunction(this@AuthBySmsViewModel)(track, domikResult)
            }.onFailure { e ->
                SmsAuthErrorFunction(this@AuthBySmsViewModel)(router.exceptionToErrorCode(e))
            }
            // This runs after either the success branch or the failure branch, so progress is
            // hidden either way.
            showProgressData.postValue(false)
        }
    }
}
