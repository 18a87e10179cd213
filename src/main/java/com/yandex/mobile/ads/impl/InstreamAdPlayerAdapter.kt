/*
 * Presents a public InstreamAdPlayer through the internal contract. For each call,
 * videoAdAdapterCache maps the internal VideoAd2 to the public ad object the player knows.
 * Listener events are routed back through the same cache, so both directions see matching ad
 * objects.
 */
package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer

internal class InstreamAdPlayerAdapter(
    private val instreamAdPlayer: InstreamAdPlayer,
    private val videoAdAdapterCache: VideoAdAdapterCache
) : InstreamAdPlayerAdapterContract {

    /**
     * Duration is read from the cached ad object, not asked of the player.
     */
    override fun getAdDuration(videoAd: VideoAd2): Long {
        return videoAdAdapterCache.getVideoAd(videoAd).duration
    }

    override fun getAdPosition(videoAd: VideoAd2): Long {
        return instreamAdPlayer.getAdPosition(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun getVolume(videoAd: VideoAd2): Float {
        return instreamAdPlayer.getVolume(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun isPlayingAd(videoAd: VideoAd2): Boolean {
        return instreamAdPlayer.isPlayingAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun pauseAd(videoAd: VideoAd2) {
        instreamAdPlayer.pauseAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun prepareAd(videoAd: VideoAd2) {
        instreamAdPlayer.prepareAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun playAd(videoAd: VideoAd2) {
        instreamAdPlayer.playAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun setVolume(videoAd: VideoAd2, value: Float) {
        instreamAdPlayer.setVolume(videoAdAdapterCache.getVideoAd(videoAd), value)
    }

    override fun resumeAd(videoAd: VideoAd2) {
        instreamAdPlayer.resumeAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    override fun skipAd(videoAd: VideoAd2) {
        instreamAdPlayer.skipAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    /**
     * The ad is looked up before it is removed, so the player releases the same object it was
     * given. The cache entry is then dropped for this ad.
     */
    override fun releaseAd(videoAd: VideoAd2) {
        instreamAdPlayer.releaseAd(videoAdAdapterCache.getVideoAd(videoAd))
        videoAdAdapterCache.removeVideoAd(videoAd)
    }

    override fun stopAd(videoAd: VideoAd2) {
        instreamAdPlayer.stopAd(videoAdAdapterCache.getVideoAd(videoAd))
    }

    /**
     * A null listener is passed through as null. Otherwise the listener is wrapped to turn player
     * events on public ads back into internal ones.
     */
    override fun setInstreamAdPlayerListener(listener: InstreamAdPlayerListener?) {
        instreamAdPlayer.setInstreamAdPlayerListener(
            listener?.let {
                InstreamAdPlayerListenerAdapter(it, videoAdAdapterCache, InstreamAdPlayerEventMapper())
            }
        )
    }

    /**
     * Equality and hash depend only on the wrapped player. Two adapters over one player count as
     * equal even with different caches.
     */
    override fun hashCode(): Int {
        return instreamAdPlayer.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return (other as? InstreamAdPlayerAdapter)?.instreamAdPlayer == instreamAdPlayer
    }
}
