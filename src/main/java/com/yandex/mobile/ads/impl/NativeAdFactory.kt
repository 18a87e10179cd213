package com.yandex.mobile.ads.impl

import android.content.Context

class NativeAdFactory(
    context: Context?,
    private val adConfiguration: AdRequestConfiguration?
) {

    /** NativeAdCreator's form: it builds the ad of a block's one item and makes no ad views. */
    internal constructor(sdkEnvironmentModule: SdkEnvironmentModule) : this(null, null)

    /**
     * Application context keeps the view from holding an activity.
     */
    private val appContext = context?.applicationContext

    fun createAdView(adResponse: AdResponse<String>, configurationSizeInfo: AdSizeInfo): NativeAdView {
        try {
            return NativeAdView(appContext!!, adResponse, adConfiguration!!, configurationSizeInfo)
        } catch (throwable: Throwable) {
            throw MediaRenderException()
        }
    }

    /** The ad of a block's one item: the item's assets, with its tracking data joined with the block's. */
    internal fun createNativeAd(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: ImageProvider,
        nativeAdBinderFactory: NativeAdBuilder,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        nativeAdControllers: NativeAdControllers,
        item: NativeAdContent,
    ): NativeAd = NativeAd(item.assets, null, nativeAdBinderFactory.createNativeAdData(nativeAdBlock, item))
}
