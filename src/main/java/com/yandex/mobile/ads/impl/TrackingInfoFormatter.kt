/*
 * Formats the info strings of a native ad, or of each ad inside a SliderAd, as a bracketed
 * comma-separated list, skipping null info values.
 */
package com.yandex.mobile.ads.impl

internal class TrackingInfoFormatter(
    private val formatter: InfoListFormatter
) {

    constructor() : this(formatter = InfoListFormatter())

    fun formatInfo(nativeAdObject: NativeAdPrivate?): String? {
        val nativeAdObjectInfo = if (nativeAdObject is SliderAd) {
            nativeAdObject.getNativeAds().mapNotNull { it.info }
        } else {
            listOfNotNull(nativeAdObject?.info)
        }

        // For example, infos a and b give "[a,b]"; no infos give null.
        return if (nativeAdObjectInfo.isNotEmpty()) nativeAdObjectInfo.joinToString(
            separator = ",",
            prefix = "[",
            postfix = "]"
        ) else null
    }
}
