package com.yandex.mobile.ads.impl

/**
 * Hears the events of an [InternalVideoAdPlayer]: keeps the ad's playback status, times its
 * preparation and starts or stops progress tracking as the ad plays, pauses and ends.
 */
internal class VideoAdPlayerEventsHandler<T>(
    private val videoAdInfo: VideoAdInfo<T>,
    private val videoAdPlayer: InternalVideoAdPlayer<T>,
    private val progressTracker: VideoAdProgressTracker,
    private val renderingController: VideoAdRenderingController,
    private val videoAdStatusController: VideoAdStatusController,
    private val loadingPhases: AdLoadingPhasesManager,
    private val videoTracker: VideoTracker,
    private val playbackEventsListener: VideoAdPlaybackEventsListener<T>,
) {
    fun onAdPrepared(videoAdInfo: VideoAdInfo<T>) {
        if (videoAdInfo !== this.videoAdInfo) return
        loadingPhases.finishPhase(AdLoadingPhaseType.VIDEO_AD_PREPARE)
        videoAdStatusController.setStatus(PlaybackStatus.PREPARED)
    }

    fun onAdStarted(videoAdInfo: VideoAdInfo<T>) {
        if (videoAdInfo !== this.videoAdInfo) return
        videoAdStatusController.setStatus(PlaybackStatus.PLAYING)
        renderingController.onAdStarted()
        progressTracker.startTracking()
    }

    fun onAdPaused(videoAdInfo: VideoAdInfo<T>) {
        if (videoAdInfo === this.videoAdInfo) progressTracker.stopTracking()
    }

    fun onAdResumed(videoAdInfo: VideoAdInfo<T>) {
        if (videoAdInfo === this.videoAdInfo) progressTracker.startTracking()
    }

    /** Completion, a stop and an error all end the ad: tracking stops and the status goes back to IDLE. */
    fun onAdCompleted(videoAdInfo: VideoAdInfo<T>) = onAdEnded(videoAdInfo)

    fun onAdStopped(videoAdInfo: VideoAdInfo<T>) = onAdEnded(videoAdInfo)

    fun onAdError(videoAdInfo: VideoAdInfo<T>) = onAdEnded(videoAdInfo)

    private fun onAdEnded(videoAdInfo: VideoAdInfo<T>) {
        if (videoAdInfo !== this.videoAdInfo) return
        progressTracker.stopTracking()
        videoAdStatusController.reset()
    }
}
