/*
 * Reports true only when the ad's collected asset types are exactly feedback and media, with
 * nothing else present.
 */
package com.yandex.mobile.ads.impl

internal class MediaFeedbackAssetsChecker(
    nativeAdAssets: NativeAdAssets,
    availableAssetsProvider: NativeAdAssetsProvider
) {
    private val assets: Set<String> =
        availableAssetsProvider.collectAssetTypes(nativeAdAssets)

    fun hasFeedbackAndMedia(): Boolean {
        return assets.size == 2 && assets.contains("feedback")
                && assets.contains("media")
    }
}
