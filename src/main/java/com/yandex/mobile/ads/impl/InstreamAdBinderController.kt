/*
 * Passes bind, unbind and detach requests for an instream ad view straight to the wrapped
 * InstreamAdBinder, adding no state or logic of its own.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdBinderController(
    private val instreamAdBinder: InstreamAdBinder
) {
    public fun bindInstreamAdView(
        instreamAdView: AdContainerView,
        friendlyOverlays: List<FriendlyOverlay>,
    ) {
        instreamAdBinder.bind(instreamAdView, friendlyOverlays)
    }

    public fun unbindAdView() {
        instreamAdBinder.unbind()
    }

    public fun detachAdView() {
        instreamAdBinder.detach()
    }
}
