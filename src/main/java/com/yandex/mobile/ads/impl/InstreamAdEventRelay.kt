/*
 * Forwards every ad playback callback to an optional listener set at runtime, dropping events
 * while none is set. Only the start event is also reported to the fixed start listener.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdEventRelay(
    private val adStartedListener: AdStartedListener
) : InstreamAdListener {

    private var listener: InstreamAdListener? = null

    override fun onAdLoaded(videoAd: VideoAd) {
        listener?.onAdLoaded(videoAd)
    }

    override fun onAdPrepared(videoAd: VideoAd) {
        listener?.onAdPrepared(videoAd)
    }

    override fun onAdStarted(videoAd: VideoAd) {
        // The start listener runs before the optional listener and is called even when no listener
        // is set.
        adStartedListener.onAdStarted()
        listener?.onAdStarted(videoAd)
    }

    override fun onAdPaused(videoAd: VideoAd) {
        listener?.onAdPaused(videoAd)
    }

    override fun onAdResumed(videoAd: VideoAd) {
        listener?.onAdResumed(videoAd)
    }

    override fun onAdSkipped(videoAd: VideoAd) {
        listener?.onAdSkipped(videoAd)
    }

    override fun onAdCompleted(videoAd: VideoAd) {
        listener?.onAdCompleted(videoAd)
    }

    override fun onAdStopped(videoAd: VideoAd) {
        listener?.onAdStopped(videoAd)
    }

    override fun onAdDismissed(videoAd: VideoAd) {
        listener?.onAdDismissed(videoAd)
    }

    override fun onAdFailed(videoAd: VideoAd, error: PlaybackError) {
        listener?.onAdFailed(videoAd, error)
    }

    override fun onVolumeChanged(videoAd: VideoAd, volume: Float) {
        listener?.onVolumeChanged(videoAd, volume)
    }

    /**
     * Passing null detaches the current listener; later events are then dropped, except for the
     * start notice above.
     */
    fun setListener(listener: InstreamAdPlayerListener?) {
        this.listener = listener
    }
}
