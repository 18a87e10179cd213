package com.yandex.mobile.ads.impl

/** Tracks an ad's show notices: checks that they are seen long enough and reports each one. */
internal interface ImpressionTrackingManager {
    /** Starts the timed visibility checks of the pending notices. */
    fun scheduleVerification()

    /** Stops the timed checks; the notices' visibility has to be seen again from the start. */
    fun clearMessages()

    /** Checks every pending notice at once and reports those that pass. */
    fun trackNotices()

    fun setImpressionTrackingListener(impressionTrackingListener: ImpressionTrackingListener)

    /** Takes the show notices of a new ad response in place of the pending ones. */
    fun bindAdResponse(adResponse: AdResponse<*>, showNotices: MutableList<ShowNotice>)
}

/** Hears that an ad's impression was tracked (its first notice passed) and that all its notices were. */
internal interface ImpressionTrackingListener {
    fun onImpressionTracked()

    fun onTrackingFinished()
}

/** Checks whether an ad is visible enough for its show notices; [checkVisibilityAt] is the strict check. */
internal interface TrackingChecker {
    fun checkVisibility(position: Int): TrackingResult

    fun checkVisibilityAt(position: Int): TrackingResult
}

/** How much of the ad the screen shows now. */
enum class PhoneState {
    SCREEN_FULL,
    SCREEN_PARTIAL,
    SCREEN_HIDDEN,
}
