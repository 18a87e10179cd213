/*
 * Maps a native ad to whatever the owner's URL extractor returns for it.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdMapper(private val owner: NativeVideoUrlsProvider) : Function1<NativeAd, Any?> {

    override fun invoke(it: NativeAd): Any? {
        return owner.nativeAdUrlExtractor.extract(it)
    }
}
