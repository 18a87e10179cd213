/*
 * Lazily builds and caches up to three playback handlers, for the previous, next and primary ad
 * sections, each wrapping a player taken from the playback provider. Each handler gets its own
 * status controller and proxy listener, and the shared creative playback listener is added to it.
 * A handler is created on the first request that finds a player and is then reused, so later calls
 * return the same object.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdSectionPlaybackManager(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    instreamVideoAd: InstreamVideoAd,
    instreamAdPlayerController: InstreamAdPlayerController,
    instreamAdViewHolderProvider: InstreamAdViewHolderProvider,
    videoPlayerController: VideoPlayerController,
    videoPlaybackController: VideoPlaybackController,
    private val adCreativePlaybackListener: AdCreativePlaybackListener,
    private val prerollVideoPositionStartValidator: PrerollVideoPositionStartValidator,
    private val playbackControllerHolder: InstreamAdPlaybackProvider,
    private val adSectionControllerFactory: AdSectionControllerFactory,
) {

    /**
     * Secondary constructor builds the default collaborators: a preroll start validator over the
     * video player controller, a playback provider over the same controllers, and a new controller
     * factory.
     */
    constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule,
        instreamVideoAd: InstreamVideoAd,
        instreamAdPlayerController: InstreamAdPlayerController,
        instreamAdViewHolderProvider: InstreamAdViewHolderProvider,
        videoPlayerController: VideoPlayerController,
        videoPlaybackController: VideoPlaybackController,
        adCreativePlaybackListener: AdCreativePlaybackListener,
    ) : this(
        context,
        sdkEnvironmentModule,
        instreamVideoAd,
        instreamAdPlayerController,
        instreamAdViewHolderProvider,
        videoPlayerController,
        videoPlaybackController,
        adCreativePlaybackListener,
        PrerollVideoPositionStartValidator(videoPlayerController),
        InstreamAdPlaybackProvider(
            context,
            sdkEnvironmentModule,
            instreamVideoAd,
            instreamAdPlayerController,
            instreamAdViewHolderProvider,
            videoPlayerController,
            videoPlaybackController
        ),
        AdSectionControllerFactory(),
    )

    /**
     * Each field stays unset until an obtain call finds a player; isInitialized checks stand in
     * for null.
     */
    private lateinit var previousHandler: AdSectionPlaybackHandler
    private lateinit var nextHandler: AdSectionPlaybackHandler
    private lateinit var primaryHandler: AdSectionPlaybackHandler

    private fun createHandler(adSectionPlaybackController: InstreamAdPlayerWrapper): AdSectionPlaybackHandler {
        val adSectionStatusController = AdSectionStatusController()
        val adCreativePlaybackProxyListener = AdCreativePlaybackProxyListener()
        return AdSectionPlaybackHandler(
                adSectionPlaybackController,
                adSectionStatusController,
                adCreativePlaybackProxyListener
            ).also { it.addPlaybackListener(adCreativePlaybackListener) }
    }

    fun obtainPreviousHandler(): AdSectionPlaybackHandler? {
        // If the provider returns null, the field stays uninitialized, so the next call asks the
        // provider again.
        if (!::previousHandler.isInitialized) {
            val previousPlayer = playbackControllerHolder.getPreviousPlayer()
            if (previousPlayer != null) {
                previousHandler = createHandler(previousPlayer)
            }
        }
        return if (::previousHandler.isInitialized) previousHandler else null
    }

    fun obtainNextHandler(): AdSectionPlaybackHandler? {
        // The next player is requested only when the preroll validator allows a start; while it
        // refuses, null is returned and no handler is cached.
        if (!::nextHandler.isInitialized && prerollVideoPositionStartValidator.canStart()) {
            val nextPlayer = playbackControllerHolder.getNextPlayer()
            if (nextPlayer != null) {
                nextHandler = createHandler(nextPlayer)
            }
        }
        return if (::nextHandler.isInitialized) nextHandler else null
    }

    fun obtainPrimaryHandler(): AdSectionPlaybackHandler {
        // Unlike the other two, the primary player is taken as non-null, so this handler always
        // exists after the first call.
        if (!::primaryHandler.isInitialized) {
            val primaryPlayer = playbackControllerHolder.getPrimaryPlayer()
            primaryHandler = createHandler(primaryPlayer)
        }
        return primaryHandler
    }

}
