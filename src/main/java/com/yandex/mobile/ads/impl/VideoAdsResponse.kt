package com.yandex.mobile.ads.impl

/**
 * Holds the parsed version string together with the video ads.
 */
class VideoAdsResponse(
    val version: String,
    val videoAds: List<VideoAd>
)
