/*
 * Routes the outcomes of starting a registration back into PhoneNumberViewModel. A confirmed track
 * or a sent SMS first reports a screen success and then navigates through the view model's router.
 * Loading and error updates are posted to the view model's observable fields.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.StartRegistrationUseCase

internal class PhoneNumberRegistrationCallbacks(private val viewModel: PhoneNumberViewModel) :
  StartRegistrationUseCase.StartRegistrationCallbacks {

  override fun onRegTrackConfirmed(regTrack: RegTrack) {
    viewModel.statefullReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
    viewModel.regRouter.showUsernameScreen(regTrack, true)
  }

  override fun onLoadingChanged(isLoading: Boolean) {
    viewModel.showProgressData.postValue(isLoading)
  }

  override fun onError(error: EventError) {
    viewModel.errors.postValue(error)
  }

  /**
   * Passes true to the SMS dialog, as the confirmed path does for the username screen.
   */
  override fun onSmsSent(regTrack: RegTrack, result: PhoneConfirmationResult) {
    viewModel.statefullReporter.reportScreenSuccess(ScreenResult.smsSent)
    viewModel.regRouter.showSmsDialog(regTrack, result, true)
  }

}
