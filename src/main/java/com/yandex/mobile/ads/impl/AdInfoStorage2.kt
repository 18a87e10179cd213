package com.yandex.mobile.ads.impl

/** The instream ads' infos of one playback, as AdPlaybackContext holds them, by their place in the ad playback state. */
internal class AdInfoStorage2 {
    private val adInfos = HashMap<AdGroupPosition, AdInfo3>()

    fun put(position: AdGroupPosition, adInfo: AdInfo3) {
        adInfos[position] = adInfo
    }
}
