package com.yandex.mobile.ads.impl

/**
 * Pairs a parsed VAST response with the ad tag URL it was requested from, which may be null.
 */
internal class VastAdWrapper(
    val vast: VideoAdsResponse,
    val adTagUrl: String?,
)
