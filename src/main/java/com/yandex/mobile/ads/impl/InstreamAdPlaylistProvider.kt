/*
 * Builds the ad break plan for an instream video ad on the first getPlaylist call and returns that
 * cached result afterwards; the short constructor makes an AdBreakPlanner from the same video
 * player controller.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdPlaylistProvider(
    private val instreamVideoAd: InstreamVideoAd,
    videoPlayerController: VideoPlayerController,
    private val instreamAdPlaylistCreator: AdBreakPlanner
) {

    constructor(
        instreamVideoAd: InstreamVideoAd,
        videoPlayerController: VideoPlayerController
    ) : this(instreamVideoAd, videoPlayerController, AdBreakPlanner(videoPlayerController))

    private var playlist: AdBreaksResult? = null

    fun getPlaylist(): AdBreaksResult {
        return this.playlist ?: instreamAdPlaylistCreator.buildAdBreaks(instreamVideoAd.adBreaks).also {
            this.playlist = it
        }
    }
}
