/*
 * Wires together the playback parts of one video ad. The constructor builds a rendering
 * controller, a progress tracker and a player events handler. These share one loading-phases
 * manager and status controller, and a timeout logger is attached to the progress observable.
 * prepare registers the handler with the player, starts preparing the ad, opens the
 * VIDEO_AD_PREPARE phase, registers the view with the tracker and sets the status to PREPARING.
 * start, pause and resume go to the player. release detaches the handler and resets status,
 * rendering and loading phases.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoAdCoordinator<T> (
    context: Context,
    adConfiguration: AdRequestConfiguration,
    private val videoAdPlayer: InternalVideoAdPlayer<T>,
    private val videoViewProvider: VideoViewProvider,
    private val videoAdInfo: VideoAdInfo<T>,
    videoRenderValidator: VideoRenderValidator,
    private val videoAdStatusController: VideoAdStatusController,
    videoTracker: VideoTracker2,
    progressEventsObservable: ProgressEventsNotifier,
    playbackEventsListener: VideoAdPlaybackEventsListener<T>,
    adResponse: AdResponse<*>?
) {

    private val videoTracker: VideoTracker = videoTracker
    /**
     * One instance is shared by the rendering controller and the events handler, and it is reset
     * in release.
     */
    private val loadingPhases = AdLoadingPhasesManager()
    private val progressTracker: VideoAdProgressTracker
    private val videoAdListener: VideoAdPlayerEventsHandler<T>
    private val renderHelper: VideoAdRenderingController

    init {
        renderHelper = VideoAdRenderingController(
            context, adConfiguration, adResponse, videoAdInfo, loadingPhases,
            videoAdStatusController, videoViewProvider, videoRenderValidator, videoTracker)
        progressTracker = VideoAdProgressTracker(videoAdPlayer, progressEventsObservable)
        videoAdListener = VideoAdPlayerEventsHandler(videoAdInfo, videoAdPlayer, progressTracker, renderHelper,
            videoAdStatusController, loadingPhases, videoTracker, playbackEventsListener)
        // The logger is not stored in a field; it is created only to attach to
        // progressEventsObservable.
        AdTimeoutLogger(context, videoAdInfo, videoViewProvider, videoAdStatusController,
            videoTracker, videoAdPlayer, playbackEventsListener).attach(progressEventsObservable)
    }

    fun setVideoReportParameterManager(reportParameterManager: ReportParameterManagers.VideoReportParameterManager) {
        renderHelper.setVideoReportParameterManager(reportParameterManager)
    }

    fun setAdReportParameterManager(reportParameterManager: ReportParameterManagers.AdReportParameterManager) {
        renderHelper.setAdReportParameterManager(reportParameterManager)
    }

    fun prepare() {
        // The handler is set before prepareAd, so events raised while preparing reach it.
        videoAdPlayer.setVideoAdPlayerListener(videoAdListener)
        videoAdPlayer.prepareAd(videoAdInfo)
        loadingPhases.startPhase(AdLoadingPhaseType.VIDEO_AD_PREPARE, null)
        // View registration with the tracker is skipped when no view is available yet.
        videoViewProvider.view?.let { view ->
            val obstructions = videoViewProvider.friendlyOverlays
            videoTracker.registerView(view, obstructions)
        }
        renderHelper.prepare()
        videoAdStatusController.setStatus(PlaybackStatus.PREPARING)
    }

    fun start() {
        videoAdPlayer.playAd()
    }

    fun pause() {
        // Tracking stops before the player pauses; resume does not restart tracking itself.
        progressTracker.stopTracking()
        videoAdPlayer.pauseAd()
    }

    fun resume() {
        videoAdPlayer.resumeAd()
    }

    fun release() {
        progressTracker.stopTracking()
        // Once the listener is cleared, later player events no longer reach the handler.
        videoAdPlayer.setVideoAdPlayerListener(null)
        videoAdStatusController.reset()
        renderHelper.release()
        loadingPhases.reset()
    }

    fun detachPlayer() {
        // Only stops the player; the handler stays registered until release.
        videoAdPlayer.stopAd()
    }
}
