/*
 * Builds a video ad session for each ad of one ad break, each with its own tracker and status
 * controller. The break position sets the tracker's break type. The per-session tracker and status
 * controller, along with the shared image provider, go both into the session dependencies and into
 * the session itself, so both see the same objects.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoAdSessionFactory(
    private val context: Context,
    private val adBreak: AdBreak2,
    private val adBreakPosition: AdBreakPosition,
    private val imageProvider: ImageProvider,
    private val adPlayerController: InstreamAdPlayerController,
    private val adViewsHolderManager: InstreamAdViewHolderProvider,
    private val playbackEventsListener: VideoAdPlaybackEventsListener<VideoAd2>,
    private val adBreakPositionConverter: AdBreakPositionConverter,
    private val videoTrackerCreator: VideoTrackerCreator
) {

    /**
     * The short constructor builds the position converter and creates the tracker creator from the
     * ad break's tracking environment.
     */
    constructor(
        context: Context,
        adBreak: AdBreak2,
        adBreakPosition: AdBreakPosition,
        imageProvider: ImageProvider,
        adPlayerController: InstreamAdPlayerController,
        adViewsHolderManager: InstreamAdViewHolderProvider,
        playbackEventsListener: VideoAdPlaybackEventsListener<VideoAd2>
    ) : this(
        context,
        adBreak,
        adBreakPosition,
        imageProvider,
        adPlayerController,
        adViewsHolderManager,
        playbackEventsListener,
        AdBreakPositionConverter(),
        VideoTrackerCreator(
            adBreak.sdkEnvironmentModule.getTrackingEnvironment()
        )
    )

    fun createSession(videoAdInfo: VideoAdInfo<VideoAd2>): VideoAdSession {
        // The when has no else branch, so it must cover every AdBreakPosition value, and a new one
        // will not compile until it is mapped here.
        val type = when (adBreakPosition) {
            AdBreakPosition.PREROLL -> AdBreakType.PREROLL
            AdBreakPosition.MIDROLL -> AdBreakType.MIDROLL
            AdBreakPosition.POSTROLL -> AdBreakType.POSTROLL
            AdBreakPosition.STANDALONE -> AdBreakType.STANDALONE
        }
        val videoTracker = videoTrackerCreator.createTracker(context, videoAdInfo, type)
        // A fresh status controller on each call keeps sessions from sharing status.
        val statusController = VideoAdStatusController()
        val sessionDependencies = VideoAdSessionDependencies(
            context,
            adBreak.sdkEnvironmentModule,
            adPlayerController,
            adViewsHolderManager,
            adBreak,
            videoAdInfo,
            statusController,
            videoTracker,
            imageProvider,
            playbackEventsListener
        )
        return VideoAdSession(
            videoAdInfo,
            sessionDependencies,
            imageProvider,
            statusController,
            videoTracker
        )
    }
}
