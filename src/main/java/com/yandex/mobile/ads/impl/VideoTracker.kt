package com.yandex.mobile.ads.impl

import android.view.View

/** Tracks a video ad's impression, once its view has been seen long enough while it plays. */
internal interface VideoTracker {
    fun trackImpression()

    /** The view that the ad plays in, with the app's views that lie over it on purpose. */
    fun registerView(view: View, friendlyOverlays: List<FriendlyOverlay>)
}
