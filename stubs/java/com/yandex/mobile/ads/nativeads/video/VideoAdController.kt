// Stand-in for the maker's ads SDK (not the real SDK): controls the video of one native ad.
package com.yandex.mobile.ads.nativeads.video

import com.yandex.mobile.ads.nativeads.NativeAd

class VideoAdController(val nativeAd: NativeAd) {
    /** Whether the ad's video is playing now. */
    var isPlaying: Boolean = false
        private set

    fun play() {
        isPlaying = true
    }

    fun pause() {
        isPlaying = false
    }
}
