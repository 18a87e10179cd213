package com.yandex.mobile.ads.impl

import java.util.concurrent.CopyOnWriteArrayList

/** Hears each playback step of an instream ad break's video ads (as InstreamAdPlaybackController reports them). */
interface CreativePlaybackListener {
    fun onAdPrepared(videoAd: VideoAd2)

    fun onAdStarted(videoAd: VideoAd2)

    fun onAdPaused(videoAd: VideoAd2)

    fun onAdResumed(videoAd: VideoAd2)

    fun onAdCompleted(videoAd: VideoAd2)

    fun onAdStopped(videoAd: VideoAd2)

    fun onAdSkipped(videoAd: VideoAd2)

    fun onAdError(videoAd: VideoAd2)

    fun onVolumeChanged(videoAd: VideoAd2, volume: Float)

    fun onCreativePlaybackCreated(creativePlayback: VideoAdCreativePlayback)
}

/** The creative playback listener under the name that the playback controllers and managers give it. */
typealias AdCreativePlaybackListener = CreativePlaybackListener

/** The creative playback listener under the name that AdSectionPlaybackHandler adds it by. */
typealias PlayerStateChangedListener = CreativePlaybackListener

/** Hands each playback step of one ad section's player on to every listener added to it. */
class AdCreativePlaybackProxyListener : CreativePlaybackListener {
    private val listeners = CopyOnWriteArrayList<PlayerStateChangedListener>()

    fun addPlayerStateChangedListener(listener: PlayerStateChangedListener) {
        listeners.addIfAbsent(listener)
    }

    override fun onAdPrepared(videoAd: VideoAd2) = listeners.forEach { it.onAdPrepared(videoAd) }

    override fun onAdStarted(videoAd: VideoAd2) = listeners.forEach { it.onAdStarted(videoAd) }

    override fun onAdPaused(videoAd: VideoAd2) = listeners.forEach { it.onAdPaused(videoAd) }

    override fun onAdResumed(videoAd: VideoAd2) = listeners.forEach { it.onAdResumed(videoAd) }

    override fun onAdCompleted(videoAd: VideoAd2) = listeners.forEach { it.onAdCompleted(videoAd) }

    override fun onAdStopped(videoAd: VideoAd2) = listeners.forEach { it.onAdStopped(videoAd) }

    override fun onAdSkipped(videoAd: VideoAd2) = listeners.forEach { it.onAdSkipped(videoAd) }

    override fun onAdError(videoAd: VideoAd2) = listeners.forEach { it.onAdError(videoAd) }

    override fun onVolumeChanged(videoAd: VideoAd2, volume: Float) =
        listeners.forEach { it.onVolumeChanged(videoAd, volume) }

    override fun onCreativePlaybackCreated(creativePlayback: VideoAdCreativePlayback) =
        listeners.forEach { it.onCreativePlaybackCreated(creativePlayback) }
}
