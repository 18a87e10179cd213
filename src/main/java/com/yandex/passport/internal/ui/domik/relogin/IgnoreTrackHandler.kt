/*
 * A no-op track handler, shared as one instance, for callers that must pass a handler.
 */
package com.yandex.passport.internal.ui.domik.relogin

import com.yandex.passport.internal.ui.domik.AuthTrack

internal class IgnoreTrackHandler : (AuthTrack) -> Unit {
  override fun invoke(track: AuthTrack) {
    // ignore
  }

  companion object {
    val IGNORE_TRACK = IgnoreTrackHandler()
  }
}
