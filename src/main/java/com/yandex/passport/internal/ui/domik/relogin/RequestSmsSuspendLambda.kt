package com.yandex.passport.internal.ui.domik.relogin

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import kotlinx.coroutines.launch

internal fun ReloginViewModel.requestSms(track: AuthTrack) {
  viewModelScope.launch {
    val params = PhoneConfirmationUseCase.PhoneConfirmationParams(
      initialScreen = track,
      smsOptions = null,
      shouldTurnOffAutologin = true,
      onError = RequestSmsErrorHandler(this@requestSms),
      onRequestSmsLoading = RequestSmsLoadingHandler(this@requestSms),
      onSmsSuccess = RequestSmsSuccessHandler(this@requestSms),
      onAutoLoginProposed = IgnoreTrackHandler.IGNORE_TRACK
    )

    // Outcome arrives only through the handler objects above.
    phoneConfirmationUseCase.execute(params)
  }
}
