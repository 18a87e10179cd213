package com.yandex.mobile.ads.impl

/** Hears the playback of an instream video ad, from load to dismissal. */
internal interface InstreamAdListener {
    fun onAdLoaded(videoAd: VideoAd)

    fun onAdPrepared(videoAd: VideoAd)

    fun onAdStarted(videoAd: VideoAd)

    fun onAdPaused(videoAd: VideoAd)

    fun onAdResumed(videoAd: VideoAd)

    fun onAdSkipped(videoAd: VideoAd)

    fun onAdCompleted(videoAd: VideoAd)

    fun onAdStopped(videoAd: VideoAd)

    fun onAdDismissed(videoAd: VideoAd)

    fun onAdFailed(videoAd: VideoAd, error: PlaybackError)

    fun onVolumeChanged(videoAd: VideoAd, volume: Float)
}

/** Hears that an instream ad has started. */
internal fun interface AdStartedListener {
    fun onAdStarted()
}

/** Why an instream ad's playback failed; no member is read yet. */
internal class PlaybackError(val reason: String?)
