package com.yandex.mobile.ads.impl

/**
 * A native ad's assets, as the SDK's layout checks read them; each is null when the ad has none.
 */
class NativeAdAssets2(
    val title: String? = null,
    val domain: String? = null,
    val advertiser: String? = null,
    val icon: ImageValue? = null,
    val favicon: ImageValue? = null,
    val image: ImageValue? = null,
    val logo: ImageValue? = null,
    val rating: Float? = null,
    val extra: String? = null,
    val mainImage: ImageValue? = null,
    val mediaImage: ImageValue? = null,
    val mediaVideo: VideoAd2? = null,
    val feedback: ImageValue? = null,
)

/** The names of the assets that an ad has ("media" for its media image or video). */
class NativeAdAssetsProvider {
    fun collectAssetTypes(nativeAdAssets: NativeAdAssets2): Set<String> = with(nativeAdAssets) {
        listOf(
            "title" to title, "domain" to domain, "advertiser" to advertiser, "icon" to icon,
            "favicon" to favicon, "image" to image, "logo" to logo, "rating" to rating,
            "extra" to extra, "media" to (mediaImage ?: mediaVideo), "feedback" to feedback,
        ).filter { it.second != null }.mapTo(LinkedHashSet()) { it.first }
    }
}

/** The kind of native ad that a response serves (callers name only content). */
enum class NativeResponseType {
    CONTENT,
}

/** Whether an ad's media fits the screen's width beside the rest of the ad. */
interface MediaFitCondition {
    fun fitsScreenWidth(context: android.content.Context): Boolean
}

/** The aspect ratio (width over height) of an ad's media image; null when it has none or no height. */
class MediaAspectRatioProvider(private val nativeAdAssets: NativeAdAssets2) {
    fun getAspectRatio(): Float? =
        nativeAdAssets.mediaImage?.takeIf { it.height > 0 }?.let { it.width.toFloat() / it.height }
}
