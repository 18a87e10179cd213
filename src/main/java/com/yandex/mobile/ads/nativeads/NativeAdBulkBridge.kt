package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.impl.NativeAdPrivate

/** The public native ad of a bulk load over the SDK's inner one, so that the app's listener never gets the inner type. */
internal class NativeAdBulkBridge(private val nativeAdPrivate: NativeAdPrivate) : NativeAd {
    override val adAssets: NativeAdAssets
        get() = nativeAdPrivate.adAssets

    override fun bindNativeAd(binder: NativeAdViewBinder) = nativeAdPrivate.bindNativeAd(binder)
}
