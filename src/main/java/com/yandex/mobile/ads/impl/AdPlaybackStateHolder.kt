/*
 * Keeps the current media3 ad playback state and pushes each new state to the ads loader's event
 * listener, if one is set.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.AdPlaybackState
import androidx.media3.exoplayer.source.ads.AdsLoader

internal class AdPlaybackStateHolder(
    private var eventListener: AdsLoader.EventListener?
) {
 var adPlaybackState: AdPlaybackState=AdPlaybackState.NONE
        private set

    /**
     * The current state is not replayed to a newly set listener.
     */
    fun setEventListener(listener: AdsLoader.EventListener?) {
        this.eventListener = listener
    }


    fun updateAdPlaybackState(adPlaybackState: AdPlaybackState) {
        this.adPlaybackState = adPlaybackState
        // The state is stored first, so a listener that reads the holder during its callback sees
        // the new value.
        eventListener?.onAdPlaybackState(adPlaybackState)
    }

    /** AdPrepareHandler's names for [adPlaybackState] and [updateAdPlaybackState]. */
    fun getState(): AdPlaybackState = adPlaybackState

    fun setState(adPlaybackState: AdPlaybackState) = updateAdPlaybackState(adPlaybackState)

    /**
     * The field is assigned directly, so no listener hears the return to NONE.
     */
    fun reset() {
        eventListener = null
        adPlaybackState = AdPlaybackState.NONE
    }

}
