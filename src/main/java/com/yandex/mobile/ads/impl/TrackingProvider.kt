package com.yandex.mobile.ads.impl

/** Holds the tracking URLs of an ad part, by event name (for instance "breakStart"). */
internal interface TrackingProvider {
    fun getTrackingEvents(): Map<String, List<String>>
}
