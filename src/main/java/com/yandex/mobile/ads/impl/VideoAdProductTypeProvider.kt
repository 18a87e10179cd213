/*
 * Reads productType from the video ad's JSON, giving null when the JSON is absent or the value is
 * missing or empty.
 */
package com.yandex.mobile.ads.impl

class VideoAdProductTypeProvider(private val videoAd: VideoAd2) {

    val productType: String?
        get() = videoAd.json?.optString("productType")?.takeIf(String::isNotEmpty)

}
