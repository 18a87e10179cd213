package com.yandex.mobile.ads.impl

/**
 * Video contents
 *
 * @param videoAdsInfo Video data
 * @param videoSettings Player settings
 */
internal data class Video(
    val videoAdsInfo: List<VideoAdInfo<VideoAdData>>,
    val videoSettings: VideoSettings?
) {
    /**
     * Takes the first entry of videoAdsInfo; behaviour on an empty list depends on
     * CollectionUtils.first.
     */
    val firstVideoAd: VideoAdInfo<VideoAdData>
        get() = CollectionUtils.first(videoAdsInfo)
}
