package com.yandex.mobile.ads.impl

/** The player of a video ad, as far as pausing and resuming it goes. */
interface VideoAdPlayerAdapter {
    fun isPlayingAd(): Boolean

    fun pauseAd()

    fun resumeAd()
}
