/*
 * Starts registration for a phone number on the view model's coroutine scope. The track, the
 * number and the view model's shared callbacks are packed into params for the use case.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import kotlinx.coroutines.launch

internal fun PhoneNumberViewModel.startRegistration(regTrack: RegTrack,
                                                    phoneNumber: String) {
  // Returns at once, and results arrive only through callbacks.
  viewModelScope.launch {
    val params = StartRegistrationUseCase.StartRegistrationParams(
      regTrack = regTrack,
      phoneNumber = phoneNumber,
      callbacks = callbacks,
    )
    startRegistrationUseCase.execute(params)
  }
}
