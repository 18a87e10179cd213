/*
 * Lazily creates and caches the players for an instream ad, all built by one
 * InstreamAdPlaybackFactory. There is a playlist player for the whole playlist and separate ad
 * break players for the playlist's previous and next ad breaks. Each getter builds its player on
 * the first call and returns the cached one after that. The secondary constructor builds the
 * playlist provider from the video ad and the video player controller.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class InstreamAdPlaybackProvider(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    instreamVideoAd: InstreamVideoAd,
    instreamAdPlayerController: InstreamAdPlayerController,
    instreamAdViewHolderProvider: InstreamAdViewHolderProvider,
    videoPlayerController: VideoPlayerController,
    videoPlaybackController: VideoPlaybackController,
    private val instreamAdPlaylistHolder: InstreamAdPlaylistProvider,
) {

    /**
     * All three getters share this factory, so every player gets the same controllers and view
     * holder provider.
     */
    private val playerFactory: InstreamAdPlaybackFactory = InstreamAdPlaybackFactory(
        context = context,
        sdkEnvironmentModule = sdkEnvironmentModule,
        instreamAdPlayerController = instreamAdPlayerController,
        videoPlayerController = videoPlayerController,
        videoPlaybackController = videoPlaybackController,
        instreamAdViewsHolderManager = instreamAdViewHolderProvider,
        instreamAdPlaylistHolder = instreamAdPlaylistHolder,
    )
    private var primaryPlayer: InstreamAdPlaybackController3? = null
    private var previousPlayer: AdBreakPlayer? = null
    private var nextPlayer: AdBreakPlayer? = null

    constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule2,
        instreamVideoAd: InstreamVideoAd,
        instreamAdPlayerController: InstreamAdPlayerController,
        instreamAdViewHolderProvider: InstreamAdViewHolderProvider,
        videoPlayerController: VideoPlayerController,
        videoPlaybackController: VideoPlaybackController,
    ) : this(
        context = context,
        sdkEnvironmentModule = sdkEnvironmentModule,
        instreamVideoAd = instreamVideoAd,
        instreamAdPlayerController = instreamAdPlayerController,
        instreamAdViewHolderProvider = instreamAdViewHolderProvider,
        videoPlayerController = videoPlayerController,
        videoPlaybackController = videoPlaybackController,
        instreamAdPlaylistHolder = InstreamAdPlaylistProvider(
            instreamVideoAd = instreamVideoAd,
            videoPlayerController = videoPlayerController,
        )
    )

    /**
     * The playlist is read only on the first call, so later playlist changes do not reach the
     * cached primary player.
     */
    fun getPrimaryPlayer(): InstreamAdPlayerWrapper =
        primaryPlayer ?: run {
            playerFactory.createPlaylistPlayer(
                instreamAdPlaylist = instreamAdPlaylistHolder.getPlaylist()
            ).also { primaryPlayer = it }
        }

    /**
     * When the playlist has no previous ad break the result is null and null is stored, so the
     * next call asks the playlist again instead of caching the absence.
     */
    fun getPreviousPlayer(): InstreamAdPlayerWrapper? =
        previousPlayer ?: run {
            instreamAdPlaylistHolder.getPlaylist().previousAdBreak?.let { previousAdBreak ->
                playerFactory.createAdBreakPlayer(adBreak = previousAdBreak)
            }.also { previousPlayer = it }
        }

    /**
     * Same caching as the previous player, using the playlist's next ad break.
     */
    fun getNextPlayer(): InstreamAdPlayerWrapper? =
        nextPlayer ?: run {
            instreamAdPlaylistHolder.getPlaylist().nextAdBreak?.let { nextAdBreak ->
                playerFactory.createAdBreakPlayer(adBreak = nextAdBreak)
            }.also { nextPlayer = it }
        }
}
