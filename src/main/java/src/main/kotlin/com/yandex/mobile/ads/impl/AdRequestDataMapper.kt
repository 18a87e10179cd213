/*
 * Copies seven request fields into cache parameters, dropping location, openBiddingData,
 * readyResponse, the image flag and preloadType.
 */
package com.yandex.mobile.ads.impl

class AdRequestDataMapper {
    fun mapToParams(adRequestData: AdRequestData): FullscreenCacheParams {
        return FullscreenCacheParams(
            adRequestData.adUnitId,
            adRequestData.age,
            adRequestData.gender,
            adRequestData.contextQuery,
            adRequestData.contextTags,
            adRequestData.parameters,
            adRequestData.preferredTheme
        )
    }
}
