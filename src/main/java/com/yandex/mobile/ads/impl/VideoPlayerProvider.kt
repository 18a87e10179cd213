/*
 * Returns one player per video ad from the shared VideoPlayerCache. It creates a new player
 * through ExoPlayerCreator when none is cached or the cached one reports that it needs recreation.
 * The secondary constructor builds that creator from the same context, configuration and response.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoPlayerProvider(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    adResponse: AdResponse<*>,
    private val exoPlayerCreator: ExoPlayerCreator,
) {
    constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        adResponse: AdResponse<*>,
    ) : this(
        context = context,
        adConfiguration = adConfiguration,
        adResponse = adResponse,
        exoPlayerCreator = ExoPlayerCreator(
            context = context,
            adResponse = adResponse,
            adConfiguration = adConfiguration
        )
    )

    fun obtainPlayer(videoAdInfo: VideoAdInfo<*>): VideoPlayer {
        var videoPlayer = VideoPlayerCache.Instance.get().get(videoAdInfo)
        if (videoPlayer == null || videoPlayer.needsRecreation()) {
            // A failed player is released before the new one takes its place.
            videoPlayer?.release()
            videoPlayer = exoPlayerCreator.create()
            // The new player is cached under the same ad, so later calls for that ad can find it.
            VideoPlayerCache.Instance.get().put(videoAdInfo, videoPlayer)
        }
        return videoPlayer
    }
}
