// Stand-in for the ads SDK's public API (not the real SDK): an ad's size in dp.
package com.yandex.mobile.ads.common

class AdSize(
    val width: Int,
    val height: Int,
)
