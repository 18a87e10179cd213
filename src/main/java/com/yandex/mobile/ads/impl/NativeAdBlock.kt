package com.yandex.mobile.ads.impl

/** A loaded native ad block: the ad server's native response that the block's ads are built from. */
internal class NativeAdBlock(val nativeAdResponse: NativeAdResponse)

/** One ad of a native response, with its assets. */
class NativeAdAssetsParams(var assets: List<Asset<*>>)

/** Maps an ad of the block to the values of its media assets. */
internal class NativeAdBlockMapper {
    fun map(nativeAd: NativeAdAssetsParams): List<MediaValue> = nativeAd.assets.mapNotNull { it.value as? MediaValue }
}
