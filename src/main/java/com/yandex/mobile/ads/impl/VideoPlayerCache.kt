package com.yandex.mobile.ads.impl

import java.util.WeakHashMap

/**
 * The video ad players made so far, one per ad (its video ad info), so that an ad that is bound again
 * plays on the same player. A player goes with its ad once nothing holds the ad any more.
 */
internal class VideoPlayerCache private constructor() {

    private val players = WeakHashMap<VideoAdInfo<*>, VideoPlayer>()

    @Synchronized
    fun get(videoAdInfo: VideoAdInfo<*>): VideoPlayer? = players[videoAdInfo]

    @Synchronized
    fun put(videoAdInfo: VideoAdInfo<*>, videoPlayer: VideoPlayer) {
        players[videoAdInfo] = videoPlayer
    }

    object Instance {
        private val cache = VideoPlayerCache()

        fun get(): VideoPlayerCache = cache
    }
}
