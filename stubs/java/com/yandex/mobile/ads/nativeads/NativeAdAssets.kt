// Stand-in for the maker's ads SDK (not the real SDK): the assets of a native ad.
package com.yandex.mobile.ads.nativeads

/** The parts of a native ad; each is null when the ad has none. */
class NativeAdAssets(
    val icon: NativeAdImage? = null,
    val favicon: NativeAdImage? = null,
    val image: NativeAdImage? = null,
    val media: NativeAdMedia? = null,
)

/** An image of a native ad, with its size in pixels. */
class NativeAdImage(val width: Int, val height: Int)

/** The media (image or video) of a native ad; [aspectRatio] is width over height. */
class NativeAdMedia(val aspectRatio: Float)
