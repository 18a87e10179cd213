/*
 * Starts binding a phone number for the number screen. It turns progress on, calls the interactor
 * in a coroutine on viewModelScope, and on success reports that the SMS was sent. It then routes
 * to the SMS confirmation screen with the track and confirmation result that the interactor
 * returned. Any exception becomes an error code posted to errors, and progress is turned off after
 * either outcome.
 */
package com.yandex.passport.internal.ui.bind_phone.phone_number

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.bind_phone.BindPhoneInteractor
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import kotlinx.coroutines.launch

internal class BindPhoneNumberViewModel(private val bindPhoneHelper: BindPhoneInteractor,
                                        private val domikRouter: DomikRouter,
                                        private val statefulReporter: AuthAnalyticsReporter
) : BaseDomikViewModel() {
    fun startBinding(bindPhoneTrack: BindPhoneTrack, phoneNumber: String) {
        // setValue is used because this is called from the fragment's click handling on the main
        // thread.
        showProgressData.setValue(true)
        viewModelScope.launch {
            try {
                val trackAndResult = bindPhoneHelper.startBinding(bindPhoneTrack, phoneNumber)
                statefulReporter.reportScreenSuccess(ScreenResult.smsSent)
                // Both pair elements are cast inside the try, so a failed cast is caught below and
                // posted as an error like any other exception.
                domikRouter.showSmsConfirmation(trackAndResult.first as BindPhoneTrack, trackAndResult.second as PhoneConfirmationResult.BindPhoneConfirmationResult)
            } catch (e: Exception) {
                errors.postValue(mErrors.exceptionToErrorCode(e))
            }
            // Placed after the try/catch, so progress is cleared on both success and failure.
            showProgressData.postValue(java.lang.Boolean.FALSE)
        }
    }

}
