package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerError
import com.yandex.mobile.ads.instream.player.ad.InstreamVideoAd
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener as AppInstreamAdPlayerListener

/**
 * The app player's video ad of each of the SDK's video ads: made on first use (its duration from the ad's data,
 * "duration" in ms), the same one until the ad is removed, and looked back up when the player reports on it.
 */
internal class VideoAdAdapterCache {
    private val videoAds = LinkedHashMap<VideoAd2, InstreamVideoAd>()

    fun getVideoAd(videoAd: VideoAd2): InstreamVideoAd =
        videoAds.getOrPut(videoAd) { InstreamVideoAd(videoAd.json?.optLong("duration") ?: 0L) }

    fun getVideoAd(videoAd: InstreamVideoAd): VideoAd2? = videoAds.entries.firstOrNull { it.value === videoAd }?.key

    fun removeVideoAd(videoAd: VideoAd2) {
        videoAds.remove(videoAd)
    }
}

/** Turns the app player's error into the SDK's playback error. */
internal class InstreamAdPlayerEventMapper {
    fun mapError(error: InstreamAdPlayerError): PlaybackError = PlaybackError(error.message)
}

/** Hands the app player's events on to the SDK's listener, for its own video ads only (others are not in the cache). */
internal class InstreamAdPlayerListenerAdapter(
    private val listener: InstreamAdPlayerListener,
    private val videoAdAdapterCache: VideoAdAdapterCache,
    private val eventMapper: InstreamAdPlayerEventMapper,
) : AppInstreamAdPlayerListener {

    private fun withVideoAd(videoAd: InstreamVideoAd, event: (VideoAd2) -> Unit) {
        videoAdAdapterCache.getVideoAd(videoAd)?.let(event)
    }

    override fun onAdPrepared(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdPrepared)

    override fun onAdStarted(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdStarted)

    override fun onAdPaused(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdPaused)

    override fun onAdResumed(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdResumed)

    override fun onAdSkipped(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdSkipped)

    override fun onAdCompleted(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdCompleted)

    override fun onAdStopped(videoAd: InstreamVideoAd) = withVideoAd(videoAd, listener::onAdStopped)

    override fun onError(videoAd: InstreamVideoAd, error: InstreamAdPlayerError) =
        withVideoAd(videoAd) { listener.onAdFailed(it, eventMapper.mapError(error)) }

    override fun onVolumeChanged(videoAd: InstreamVideoAd, volume: Float) =
        withVideoAd(videoAd) { listener.onVolumeChanged(it, volume) }
}
