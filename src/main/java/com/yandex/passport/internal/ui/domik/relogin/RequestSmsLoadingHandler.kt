/*
 * Forwards each progress change of the SMS request to ReloginViewModel.onLoadingChanged.
 */
package com.yandex.passport.internal.ui.domik.relogin

internal class RequestSmsLoadingHandler(private val viewModel: ReloginViewModel) :
  (Boolean) -> Unit {
  override fun invoke(isLoading: Boolean) {
    viewModel.onLoadingChanged(isLoading)
  }
}
