// Stand-in for the maker's ads SDK (not the real SDK): the assets of a native ad.
package com.yandex.mobile.ads.nativeads

import android.graphics.Bitmap

/** The parts of a native ad; each is null when the ad has none. */
class NativeAdAssets(
    val icon: NativeAdImage? = null,
    val favicon: NativeAdImage? = null,
    val image: NativeAdImage? = null,
    val media: NativeAdMedia? = null,
)

/** An image of a native ad, with its size in pixels and its picture once loaded. */
interface NativeAdImage {
    val bitmap: Bitmap?
    val width: Int
    val height: Int
}

/** An image of the given size whose picture isn't loaded. */
fun NativeAdImage(width: Int, height: Int): NativeAdImage = object : NativeAdImage {
    override val bitmap: Bitmap? = null
    override val width = width
    override val height = height
}

/** The media (image or video) of a native ad; [aspectRatio] is width over height. */
class NativeAdMedia(val aspectRatio: Float)
