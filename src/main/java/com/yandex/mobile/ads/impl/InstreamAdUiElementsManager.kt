package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup

/**
 * The instream ad player as the SDK's playback classes hand it on (InstreamAdPlaybackFactory,
 * AdSectionPlaybackManager...). The app gives the player; AdPlaybackController plays a break's
 * video ads on it and hears them through the listener.
 */
internal interface InstreamAdPlayerController {
    fun prepareAd(videoAd: VideoAd2)

    fun playAd(videoAd: VideoAd2)

    fun pauseAd(videoAd: VideoAd2)

    fun resumeAd(videoAd: VideoAd2)

    fun stopAd(videoAd: VideoAd2)

    fun releaseAd(videoAd: VideoAd2)

    fun setInstreamAdPlayerListener(listener: InstreamAdPlayerListener?)

    // The rest of the player's members (InstreamAdPlayerAdapter's contract).
    fun skipAd(videoAd: VideoAd2)

    fun getAdDuration(videoAd: VideoAd2): Long

    fun getAdPosition(videoAd: VideoAd2): Long

    fun getVolume(videoAd: VideoAd2): Float

    fun setVolume(videoAd: VideoAd2, value: Float)

    fun isPlayingAd(videoAd: VideoAd2): Boolean
}

/**
 * The UI elements (the ad's controls) shown over the instream ad view that the view holder provider
 * holds now. InstreamAdPlaybackFactory makes one per factory; the playback controllers clear it when
 * an ad stops, completes or fails.
 */
internal class InstreamAdUiElementsManager(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    private val instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    videoPlayerController: VideoPlayerController,
    instreamAdPlayerController: InstreamAdPlayerController,
) {

    /** Takes the ad's controls off the current instream ad view; with no view bound, does nothing. */
    fun clearUiElements() {
        val adView = instreamAdViewsHolderManager.get()?.view ?: return
        val controls = adView.adUiElements?.controlsContainer()
        (controls?.parent as? ViewGroup)?.removeView(controls)
        adView.adUiElements = null
    }
}

/** Makes the playback of one creative that InstreamAdPlaybackController hands to its listener. */
internal class CreativePlaybackFactory {
    fun create(
        instreamAdUiElementsManager: InstreamAdUiElementsManager,
        videoAd: VideoAd2,
    ): VideoAdCreativePlayback = VideoAdCreativePlayback()
}
