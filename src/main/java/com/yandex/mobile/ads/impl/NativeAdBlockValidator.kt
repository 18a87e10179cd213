/*
 * Reports whether a native ad response holds at least one video ad whose payload has any URLs;
 * items whose mapped values have no video content add nothing.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdBlockValidator {

    private val mapper = NativeAdBlockMapper()

    fun containsAdBlock(nativeAdBlock: NativeAdBlock): Boolean {
        val mediaValues = nativeAdBlock.nativeAdResponse.items
            .flatMap(mapper::map)

        val videoAdInfoList = mediaValues
            .flatMap { mediaValue -> mediaValue.videoContent?.videoAdsInfo ?: emptyList() }

        return videoAdInfoList.any { videoAdInfo ->
            videoAdInfo.payload.urls.isNotEmpty()
        }
    }
}
