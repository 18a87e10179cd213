/*
 * Handles a successful SMS request during relogin. It reports SMS-sending success for the screen,
 * then opens the SMS dialog through the auth router with the track and the confirmation result.
 */
package com.yandex.passport.internal.ui.domik.relogin

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.AuthTrack

internal class RequestSmsSuccessHandler(private val viewModel: ReloginViewModel) :
  (AuthTrack, PhoneConfirmationResult) -> Unit {

  override fun invoke(track: AuthTrack, result: PhoneConfirmationResult) {
    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.smsSendingSuccess)
    viewModel.authRouter.showSmsDialog(track, result, false)
  }
}
