/*
 * Answers layout questions about a native ad, based on which assets are present and on the
 * response's native type. The public checks build on two private helpers. hasMedia is true when a
 * media image or video exists. hasCompleteContent is true when a title exists and the response is
 * either CONTENT type or has no media.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdAssetsChecker(
    private val adAssets: NativeAdAssets2,
    private val responseNativeType: NativeResponseType
) {

    fun hasAnyDisplayAsset(): Boolean {
        // The elvis chain is non-null as soon as any one of the five assets is present.
        return (adAssets.icon
            ?: adAssets.favicon
            ?: adAssets.image
            ?: adAssets.logo
            ?: adAssets.rating) != null
    }

    fun hasAnyMediaAsset(): Boolean {
        // A domain or an advertiser alone is enough, as is any display asset.
        return (adAssets.domain ?: adAssets.advertiser) != null || hasAnyDisplayAsset()
    }

    fun hasPrimaryAsset(): Boolean {
        return adAssets.title != null || hasMedia()
    }

    fun isContentLayout(): Boolean {
        return hasCompleteContent()
    }

    fun hasCompleteContentOrImage(): Boolean {
        return adAssets.title != null && (hasCompleteContent() || isLargeOrWideImage())
    }

    fun hasExtraAsset(): Boolean {
        return adAssets.extra != null
    }

    fun isSimpleLayout(): Boolean {
        // Example: an untitled ad with a wide main image and no media fails the first branch but
        // passes the second.
        return hasCompleteContent() || (isLargeOrWideImage() && !hasMedia())
    }

    private fun hasCompleteContent(): Boolean {
        return adAssets.title != null && (responseNativeType == NativeResponseType.CONTENT || !hasMedia())
    }

    fun isLargeOrWideImage(): Boolean {
        // A missing main image, or any aspect type other than large or wide, gives false.
        return adAssets.mainImage?.let { mainImage ->
            "large" == mainImage.aspectType || "wide" == mainImage.aspectType
        } == true
    }

    private fun hasMedia(): Boolean {
        return adAssets.mediaImage != null || adAssets.mediaVideo != null
    }
}
