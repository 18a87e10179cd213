/*
 * Returns the value of the first extension whose type is the ad-info key, or null when none
 * matches.
 */
package com.yandex.mobile.ads.impl

object AdInfoExtractor {

    private const val adInfoKey = "yandex_ad_info"

    @JvmStatic
    fun extractAdInfo(videoAdExtensions: AdTrackingData): String? {
        return videoAdExtensions.getExtensions()
            .firstOrNull { it.type == adInfoKey }
            ?.value
    }
}
