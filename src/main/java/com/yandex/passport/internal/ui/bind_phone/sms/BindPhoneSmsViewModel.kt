/*
 * Handles the SMS step of phone binding as the fragment's callbacks. verifySms submits the code
 * and finishes binding on success. resendSms starts binding again and publishes the new
 * confirmation result. Both run on Dispatchers.IO and so update LiveData only with postValue.
 * Every failure is posted to errors as an error code and logged when the logger is enabled, and
 * progress is cleared after each request.
 */
package com.yandex.passport.internal.ui.bind_phone.sms

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.bind_phone.BindPhoneInteractor
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

/**
 * Verifies the sms confirmation code and resends it while binding a phone number.
 */
internal class BindPhoneSmsViewModel(private val bindPhoneHelper: BindPhoneInteractor,
                                     private val domikRouter: DomikRouter,
                                     private val statefulReporter: AuthAnalyticsReporter
) : BaseDomikViewModel(), BaseDomikFragment2.Callbacks {
    /**
     * Filled only by resendSms with the result of a repeated binding request.
     */
    override val phoneConfirmationResult = SingleLiveEvent<PhoneConfirmationResult>()
    override fun verifySms(track: Any?, code: String) {
        // The cast allows null; a null track then fails at bindTrack!! inside the try and is
        // posted as an error.
        val bindTrack = track as BindPhoneTrack?
        showProgressData.postValue(java.lang.Boolean.TRUE)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                bindPhoneHelper.submitCode(bindTrack!!, code)
                statefulReporter.reportScreenSuccess(ScreenResult.successBind)
                // Binding is finished only if submitCode returned without throwing.
                domikRouter.finishBindPhone(bindTrack)
            } catch (e: Throwable) {
                errors.postValue(mErrors.exceptionToErrorCode(e))
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, "Verify sms error:", "", e)
                }
            }
            // Runs after both success and failure, so the progress indicator never stays on once
            // the request ends.
            showProgressData.postValue(java.lang.Boolean.FALSE)
        }
    }

    override fun resendSms(track: BaseTrack?) {
        val bindTrack = track as BindPhoneTrack?
        showProgressData.postValue(java.lang.Boolean.TRUE)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sends the binding request again for the same track to get a new code, and hands
                // the fresh result to observers.
                val bindPhoneResult = bindPhoneHelper.startBindingAndGetResult(bindTrack!!)
                phoneConfirmationResult.postValue(bindPhoneResult)
            } catch (e: Throwable) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, "Resend sms error:", "", e)
                }
                errors.postValue(mErrors.exceptionToErrorCode(e))
            }
            showProgressData.postValue(java.lang.Boolean.FALSE)
        }
    }

}
