package com.yandex.mobile.ads.impl

/**
 * Holds the parsed version string together with the video ads, and the same ads as VAST ads (in the same
 * order; empty where the ads were not parsed from a VAST document).
 */
class VideoAdsResponse(
    val version: String,
    val videoAds: List<VideoAd>,
    val vastVideoAds: List<VastVideoAd> = emptyList(),
)
