/*
 * Pairs the playing ad's info with its video ad and exposes both through read-only getters;
 * equality compares both values.
 */
package com.yandex.mobile.ads.impl

data class PlayingAdData(
    private val playingAdInfo: PlayingAdInfo,
    private val playingVideoAd: VideoAd2
) {
    val adInfo: PlayingAdInfo
        get() = playingAdInfo
    val videoAd: VideoAd2
        get() = playingVideoAd

    override fun toString(): String {
        return "PlayingAdData(playingAdInfo=" + playingAdInfo + ", playingVideoAd=" + playingVideoAd + ")"
    }
}
