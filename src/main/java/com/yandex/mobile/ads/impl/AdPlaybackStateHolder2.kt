package com.yandex.mobile.ads.impl

import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * Holds the current ad playback state and pushes each update to the player listener if one is set.
 */
internal class AdPlaybackStateHolder2(private var playerListener: AdsLoader.EventListener?) {

    var adPlaybackState: AdPlaybackState = AdPlaybackState.NONE
        private set

    /**
     * Clears the listener and resets the ad playback state.
     */
    fun reset() {
        playerListener = null
        adPlaybackState = AdPlaybackState.NONE
    }

    /**
     * Sets the listener notified about ad playback state updates.
     */
    fun setPlayerListener(listener: AdsLoader.EventListener?) {
        playerListener = listener
    }

    /**
     * Updates the ad playback state and notifies the listener.
     */
    fun updateAdPlaybackState(adPlaybackState: AdPlaybackState) {
        // The state is stored before notifying, so a listener reading adPlaybackState sees the new
        // value.
        this.adPlaybackState = adPlaybackState
        playerListener?.onAdPlaybackState(adPlaybackState)
    }
}
