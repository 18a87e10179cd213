package com.yandex.mobile.ads.impl

import android.content.Context

/** Hears how one ad break's playback goes on the player (InstreamAdPlaybackController2's adapter). */
internal interface PlayerEventListener {
    fun onResumed()

    fun onPreparing()

    fun onPlaybackStarted()

    fun onStarted()

    fun onPaused()

    fun onFinished()

    fun onPrepared()

    fun onPlaybackReady()

    fun onLoadError()

    fun onLoadFinished()

    fun onError()
}

/** Hears an ad break's steps as InstreamAdPlaybackController2 moves it through its statuses. */
internal interface PlaybackListener {
    fun onPlaybackRequested()

    fun onAdBreakStarted()

    fun onAdBreakFinished()

    fun onAdBreakPrepared()

    fun onAdBreakError()
}

/**
 * Plays the video ads of one ad break on the instream ad player, one after another, and tells
 * [playerEventListener] how the break goes: prepared and started with its first ad, finished after
 * its last, failed when one of its ads fails. Every player event also goes to the app's listener
 * through [relay], which alone forwards the events that the break does not act on.
 */
internal class AdPlaybackController(
    context: Context,
    private val adBreak: AdBreak2,
    private val adPlayerController: InstreamAdPlayerController,
    private val uiElementsManager: InstreamAdUiElementsManager,
    instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    private val playerEventListener: PlayerEventListener,
    private val relay: InstreamAdEventRelay = InstreamAdEventRelay {},
) : InstreamAdListener by relay {

    private val videoAds: List<VideoAd2> = adBreak.items.map { it.payload }
    private var index = 0
    private var started = false

    private val currentAd: VideoAd2?
        get() = videoAds.getOrNull(index)

    /** Prepares the break's first ad; a break without ads fails at once. */
    fun preparePlayback() {
        index = 0
        started = false
        val videoAd = currentAd ?: return playerEventListener.onLoadError()
        adPlayerController.setInstreamAdPlayerListener(this)
        playerEventListener.onPreparing()
        adPlayerController.prepareAd(videoAd)
    }

    fun startPlayback() {
        currentAd?.let(adPlayerController::playAd)
    }

    fun pausePlayback() {
        currentAd?.let(adPlayerController::pauseAd)
    }

    fun resumePlayback() {
        currentAd?.let(adPlayerController::resumeAd)
    }

    fun stopPlayback() {
        currentAd?.let(adPlayerController::stopAd)
        uiElementsManager.clearUiElements()
    }

    /** Stops hearing the player and releases every ad of the break. */
    fun release() {
        adPlayerController.setInstreamAdPlayerListener(null)
        videoAds.forEach(adPlayerController::releaseAd)
        index = 0
        started = false
    }

    fun setPlayerListener(listener: AdPlayerListener?) {
        relay.setListener(listener)
    }

    /** The first ad's preparing prepares the break; a later ad plays as soon as it is prepared. */
    override fun onAdPrepared(videoAd: VideoAd) {
        relay.onAdPrepared(videoAd)
        if (videoAd != currentAd) return
        if (index == 0) playerEventListener.onPrepared() else adPlayerController.playAd(videoAd)
    }

    override fun onAdStarted(videoAd: VideoAd) {
        relay.onAdStarted(videoAd)
        if (videoAd != currentAd) return
        if (started) {
            playerEventListener.onStarted()
        } else {
            started = true
            playerEventListener.onPlaybackStarted()
        }
    }

    override fun onAdPaused(videoAd: VideoAd) {
        relay.onAdPaused(videoAd)
        if (videoAd == currentAd) playerEventListener.onPaused()
    }

    override fun onAdResumed(videoAd: VideoAd) {
        relay.onAdResumed(videoAd)
        if (videoAd == currentAd) playerEventListener.onResumed()
    }

    override fun onAdSkipped(videoAd: VideoAd) {
        relay.onAdSkipped(videoAd)
        if (videoAd == currentAd) playNext()
    }

    override fun onAdCompleted(videoAd: VideoAd) {
        relay.onAdCompleted(videoAd)
        if (videoAd == currentAd) playNext()
    }

    /** An ad that fails before the break started fails its loading; a later one fails the break. */
    override fun onAdFailed(videoAd: VideoAd, error: PlaybackError) {
        relay.onAdFailed(videoAd, error)
        if (videoAd != currentAd) return
        uiElementsManager.clearUiElements()
        if (started) playerEventListener.onError() else playerEventListener.onLoadError()
    }

    private fun playNext() {
        uiElementsManager.clearUiElements()
        index++
        val nextAd = currentAd ?: return playerEventListener.onFinished()
        adPlayerController.prepareAd(nextAd)
    }
}
