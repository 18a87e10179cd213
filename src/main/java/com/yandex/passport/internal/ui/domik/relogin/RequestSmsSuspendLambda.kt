/*
 * Requests an SMS for relogin on the view model's scope. Results from the phone-confirmation use
 * case go to the view model's handlers for SMS sent, errors and progress.
 */
package com.yandex.passport.internal.ui.domik.relogin

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.launch

internal fun ReloginViewModel.requestSms(track: AuthTrack) {
  viewModelScope.launch {
    val params = PhoneConfirmationUseCase.Params(
      track = track,
      country = null,
      authBySms = true,
      onSmsRequested = RequestSmsSuccessHandler(this@requestSms),
      onPhoneConfirmed = IgnoreTrackHandler.IGNORE_TRACK,
      onError = RequestSmsErrorHandler(this@requestSms),
      onProgress = RequestSmsLoadingHandler(this@requestSms)
    )

    phoneConfirmationUseCase.execute(params)
  }
}
