package com.yandex.mobile.ads.impl

/** Hears the playback of a response's video ads and their creatives. */
internal interface VideoAdListener {
    fun onCreativePlayback(videoAdCreativePlayback: VideoAdCreativePlayback)

    fun onVideoAdLoaded(videoAd: VideoAd2)

    fun onVideoAdStarted(videoAd: VideoAd2)

    fun onVideoAdPaused(videoAd: VideoAd2)

    fun onVideoAdResumed(videoAd: VideoAd2)

    fun onVideoAdCompleted(videoAd: VideoAd2)

    fun onVideoAdError(videoAd: VideoAd2)

    fun onVideoAdSkipped(videoAd: VideoAd2)

    fun onVideoAdClicked(videoAd: VideoAd2)

    fun onVideoAdFinished(videoAd: VideoAd2)

    fun onVideoAdProgress(videoAd: VideoAd2, progress: Float)
}

/** The playback of one creative of a video ad; no member is read yet. */
class VideoAdCreativePlayback
