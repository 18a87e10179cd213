package com.yandex.mobile.ads.impl

/** What the SDK knows of a loaded ad: its ad unit, its size (null when the ad has none) and the request's id. */
class CoreAdInfo(
    val adUnitId: String,
    val sizeInfo: AdSizeInfo?,
    val requestId: String?,
)
