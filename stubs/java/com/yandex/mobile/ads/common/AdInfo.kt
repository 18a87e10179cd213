// Stand-in for the ads SDK's public API (not the real SDK): what the app is told of a loaded ad.
package com.yandex.mobile.ads.common

class AdInfo(
    val adUnitId: String,
    val adSize: AdSize?,
    val requestId: String?,
)
