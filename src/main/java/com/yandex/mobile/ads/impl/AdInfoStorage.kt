/*
 * Keeps a two-way link between each VideoAd and its AdInfo in two maps, so either can be looked up
 * from the other; put writes both.
 */
package com.yandex.mobile.ads.impl

internal class AdInfoStorage {
    private val videoAdToAdInfo = mutableMapOf<VideoAd, AdInfo>()
    private val adInfoToVideoAd = mutableMapOf<AdInfo, VideoAd>()

    fun getAdInfo(videoAd: VideoAd): AdInfo? {
        return videoAdToAdInfo[videoAd]
    }

    fun getVideoAd(adInfo: AdInfo): VideoAd? {
        return adInfoToVideoAd[adInfo]
    }

    fun put(adInfo: AdInfo, videoAd: VideoAd) {
        videoAdToAdInfo[videoAd] = adInfo
        adInfoToVideoAd[adInfo] = videoAd
    }
}
