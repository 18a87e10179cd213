package com.yandex.mobile.ads.impl

/** Tracks a video ad's impression, once its view has been seen long enough while it plays. */
internal interface VideoTracker {
    fun trackImpression()
}
