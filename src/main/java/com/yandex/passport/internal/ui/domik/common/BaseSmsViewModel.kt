package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the SMS-code screens' view models: it verifies the entered code and requests a new SMS
 * for the track; once the phone is confirmed, the subclass takes the track on in [onTrackConfirmed].
 */
internal abstract class BaseSmsViewModel<T : BaseTrack>(
    private val smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val requestSmsUseCase: PhoneConfirmationUseCase<T>
) : BaseDomikViewModel(), BaseDomikFragment2.Callbacks {

    /** Result of the last SMS request, observed by the fragment for the code length and timer. */
    override val phoneConfirmationResult = SingleLiveEvent<PhoneConfirmationResult>()

    /** The phone of [track] is confirmed, by the entered code or because it already was. */
    protected abstract fun onTrackConfirmed(track: T)

    override fun verifySms(track: Any?, code: String) {
        @Suppress("UNCHECKED_CAST")
        val smsTrack = track as T
        showProgressData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            smsCodeVerificationRequest.execute(
                SmsCodeVerificationRequest.Params(smsTrack.environment, smsTrack.trackId!!, code, false)
            ).onSuccess {
                onTrackConfirmed(smsTrack)
            }.onFailure { e ->
                errors.postValue(mErrors.exceptionToErrorCode(e))
            }
            showProgressData.postValue(false)
        }
    }

    override fun resendSms(track: BaseTrack?) {
        @Suppress("UNCHECKED_CAST")
        requestSms(track as T)
    }

    /** Sends a new SMS for [track]; a phone that turns out confirmed already goes straight on. */
    fun requestSms(track: T) {
        viewModelScope.launch {
            requestSmsUseCase.execute(
                PhoneConfirmationUseCase.Params(
                    track = track,
                    country = null,
                    authBySms = false,
                    onSmsRequested = { _, result -> phoneConfirmationResult.postValue(result) },
                    onPhoneConfirmed = { onTrackConfirmed(it) },
                    onError = { errors.postValue(it) },
                    onProgress = { showProgressData.postValue(it) }
                )
            )
        }
    }
}
