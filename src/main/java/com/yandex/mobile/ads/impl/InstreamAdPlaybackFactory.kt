/*
 * Builds in-stream ad players that share one set of controllers and view holders. A single-break
 * player and a whole-playlist player are wired from the same collaborators. Each gets a status
 * controller fetched from adBreakStatusControllerHolder when it is created. Created objects always
 * receive the application context.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class InstreamAdPlaybackFactory(
    private val context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    private val instreamAdPlayerController: InstreamAdPlayerController,
    private val videoPlayerController: VideoPlayerController,
    private val videoPlaybackController: VideoPlaybackController,
    private val instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    instreamAdPlaylistHolder: InstreamAdPlaylistProvider,
    private val instreamAdUiElementsManager: InstreamAdUiElementsManager,
    private val adBreakStatusControllerHolder: AdBreakStatusControllerHolder
) {

    /**
     * Default wiring creates the UI elements manager from the application context and the shared
     * controllers. It also creates the status controller holder from the playlist holder, so
     * callers supply only the player, video and view collaborators.
     */
    internal constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule2,
        instreamAdPlayerController: InstreamAdPlayerController,
        videoPlayerController: VideoPlayerController,
        videoPlaybackController: VideoPlaybackController,
        instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
        instreamAdPlaylistHolder: InstreamAdPlaylistProvider
    ) : this(
        context,
        sdkEnvironmentModule,
        instreamAdPlayerController,
        videoPlayerController,
        videoPlaybackController,
        instreamAdViewsHolderManager,
        instreamAdPlaylistHolder,
        InstreamAdUiElementsManager(
            context.applicationContext,
            sdkEnvironmentModule,
            instreamAdViewsHolderManager,
            videoPlayerController,
            instreamAdPlayerController
        ),
        AdBreakStatusControllerHolder(instreamAdPlaylistHolder)
    )

    /**
     * The playback controller is built first and then handed to the player. Both receive the same
     * ad break, UI elements manager, view holder manager and status controller, so they act on one
     * shared state.
     */
    fun createAdBreakPlayer(adBreak: AdBreak2): InstreamAdPlayer2 {
        val applicationContext = context.applicationContext
        val instreamAdBreakStatusController = adBreakStatusControllerHolder.getAdBreakStatusController()
        val playbackController = InstreamAdPlaybackController2(
            applicationContext,
            adBreak,
            instreamAdPlayerController,
            instreamAdUiElementsManager,
            instreamAdViewsHolderManager,
            instreamAdBreakStatusController
        )
        return InstreamAdPlayer2(
            applicationContext,
            adBreak,
            instreamAdPlayerController,
            instreamAdUiElementsManager,
            instreamAdViewsHolderManager,
            instreamAdBreakStatusController,
            playbackController
        )
    }

    /**
     * Each call makes a new playlist component and controller factory. The video player and
     * playback controllers and the status controller are shared with the other objects this
     * factory builds.
     */
    fun createPlaylistPlayer(instreamAdPlaylist: AdBreaksResult): InstreamAdPlaybackController3 {
        val applicationContext = context.applicationContext
        val instreamAdBreakStatusController = adBreakStatusControllerHolder.getAdBreakStatusController()
        val playlistComponent = InstreamAdPlaylistComponent()
        val instreamAdControllerFactory = InstreamAdControllerFactory(
            videoPlayerController,
            instreamAdBreakStatusController
        )
        return InstreamAdPlaybackController3(
            applicationContext,
            instreamAdPlaylist,
            instreamAdBreakStatusController,
            instreamAdPlayerController,
            instreamAdUiElementsManager,
            instreamAdViewsHolderManager,
            videoPlayerController,
            videoPlaybackController,
            playlistComponent,
            instreamAdControllerFactory
        )
    }
}
