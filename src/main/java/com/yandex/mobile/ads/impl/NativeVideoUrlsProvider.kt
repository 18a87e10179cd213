package com.yandex.mobile.ads.impl

/** Finds the videos of native ads that the SDK preloads. */
internal class NativeVideoUrlsProvider {
    val nativeAdUrlExtractor = NativeAdUrlExtractor()

    /** The (load URL, cache name) pairs of every ad of a loaded block, in the block's order. */
    fun extractVideoUrls(nativeAdResponse: NativeAdResponse): List<Pair<String, String>> =
        nativeAdResponse.items.flatMap { nativeAdUrlExtractor.extract(NativeAd(it.assets, null)) }
}

/**
 * The video URLs of one native ad, from its media assets: each URL with the preload request id that
 * its video ad goes under.
 */
internal class NativeAdUrlExtractor {
    fun extract(nativeAd: NativeAd): List<Pair<String, String>> =
        nativeAd.getAssets()
            .mapNotNull { (it.value as? MediaValue)?.videoContent }
            .flatMap { video -> video.videoAdsInfo.flatMap { info -> info.payload.urls.map { it to info.preloadRequestId } } }
}
