/*
 * Wraps ReloginViewModel as an error callback that forwards each error to onEventError.
 */
package com.yandex.passport.internal.ui.domik.relogin

import com.yandex.passport.internal.ui.EventError

internal class RequestSmsErrorHandler(private val viewModel: ReloginViewModel) :
  (EventError) -> Unit {

  override fun invoke(error: EventError) {
    viewModel.onEventError(error)
  }
}
