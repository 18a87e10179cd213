/*
 * Forwards playback events for an instream video ad to a creative playback listener, with one
 * method per event: prepare, start, pause, resume, complete, stop, skip, error and volume.
 * showVideoUi instead asks the factory for a creative playback object bound to the UI elements
 * manager and hands it to the listener. clearUi goes straight to the manager. The class keeps no
 * state beyond its collaborators, so it enforces no order of calls.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdPlaybackController(
    private val instreamAdUiElementsManager: InstreamAdUiElementsManager,
    adCreativePlaybackListener: AdCreativePlaybackListener,
    private val creativePlaybackFactory: CreativePlaybackFactory,
) {
    /**
     * The AdCreativePlaybackListener is stored under its CreativePlaybackListener type, and every
     * forwarding method calls it through that type.
     */
    private val playbackListener: CreativePlaybackListener = adCreativePlaybackListener

    /**
     * Secondary constructor that supplies a fresh CreativePlaybackFactory.
     */
    constructor(uiElementsManager: InstreamAdUiElementsManager, adCreativePlaybackListener: AdCreativePlaybackListener) : this(
        instreamAdUiElementsManager = uiElementsManager,
        adCreativePlaybackListener = adCreativePlaybackListener,
        creativePlaybackFactory = CreativePlaybackFactory(),
    )

    fun prepareVideo(videoAd: VideoAd2) {
        playbackListener.onAdPrepared(videoAd)
    }

    fun startVideo(videoAd: VideoAd2) {
        playbackListener.onAdStarted(videoAd)
    }

    fun pauseVideo(videoAd: VideoAd2) {
        playbackListener.onAdPaused(videoAd)
    }

    fun showVideoUi(videoAd: VideoAd2) {
        // Creates a new object on every call; nothing here caches or releases earlier ones.
        val uiCommand = creativePlaybackFactory.create(instreamAdUiElementsManager, videoAd)
        playbackListener.onCreativePlaybackCreated(uiCommand)
    }

    fun resumeVideo(videoAd: VideoAd2) {
        playbackListener.onAdResumed(videoAd)
    }

    fun completeVideo(videoAd: VideoAd2) {
        playbackListener.onAdCompleted(videoAd)
    }

    fun stopVideo(videoAd: VideoAd2) {
        playbackListener.onAdStopped(videoAd)
    }

    fun skipVideo(videoAd: VideoAd2) {
        playbackListener.onAdSkipped(videoAd)
    }

    fun errorVideo(videoAd: VideoAd2) {
        playbackListener.onAdError(videoAd)
    }

    fun clearUi() {
        instreamAdUiElementsManager.clearUiElements()
    }

    fun setVideoVolume(videoAd: VideoAd2, volume: Float) {
        playbackListener.onVolumeChanged(videoAd, volume)
    }
}
