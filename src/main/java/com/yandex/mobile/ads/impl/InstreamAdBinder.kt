package com.yandex.mobile.ads.impl

/** Binds an instream ad to the app's ad view; each call is handed on to the SDK's unified binder. */
internal class InstreamAdBinder(private val unifiedInstreamAdBinder: UnifiedInstreamAdBinder) {
    fun bind(instreamAdView: AdContainerView, friendlyOverlays: List<FriendlyOverlay>) {
        unifiedInstreamAdBinder.bind(instreamAdView, friendlyOverlays)
    }

    fun unbind() {
        unifiedInstreamAdBinder.unbind()
    }

    fun detach() {
        unifiedInstreamAdBinder.detach()
    }
}

/** The binder that shows an instream ad in its view, with the app's views that lie over it on purpose. */
internal interface UnifiedInstreamAdBinder {
    fun bind(instreamAdView: AdContainerView, friendlyOverlays: List<FriendlyOverlay>)

    fun unbind()

    fun detach()
}
