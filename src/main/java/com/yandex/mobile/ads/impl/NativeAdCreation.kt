package com.yandex.mobile.ads.impl

import android.content.Context

// The names that NativeAdCreator and NativeAdBuilder call to build a native ad from a loaded block.

/** Builds the ad of a loaded block and tells the listener (NativeAdCreator). */
internal interface NativeAdCreatorContract {
    fun createNativeAd(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: ImageProvider,
        nativeAdBinderFactory: NativeAdBuilder,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        nativeAdControllers: NativeAdControllers,
        nativeAdCreationListener: NativeAdCreationListener,
    )
}

/** Hears the one result of a creation: the ad, or the error. */
internal interface NativeAdCreationListener {
    fun onNativeAdCreated(nativeAd: NativeAd)

    fun onNativeAdCreated(error: NativeAdError)
}

/** Why no native ad was created. */
internal enum class NativeAdError {
    /** The block holds no ads. */
    NO_ADS,
}

/** The controllers that a created native ad is shown with; the creators only hand them on. */
internal class NativeAdControllers {
    private val videoAdControllers = VideoAdControllers()

    /** The controllers of the ad's video, the same for each of its binds. */
    fun videoAdControllers(): VideoAdControllers = videoAdControllers
}

/** An ad of a native response, as NativeAdBuilder reads it (the response's item). */
internal typealias NativeAdContent = NativeAdAssetsParams

/** What is tracked of one ad: its own show notices and text items with those of its block. */
internal data class NativeAdInfo(
    val id: String?,
    val showNotices: List<ShowNotice>,
    val textItems: List<String>,
    val type: String?,
    val extras: Map<String, String>,
)

/** Joins an ad's tracking data with its block's: the ad's first, then the block's. */
internal class TrackingDataCreator {
    fun <T> combine(adItems: List<T>, blockItems: List<T>): List<T> = adItems + blockItems
}

/** The ads of a block's items, in order. */
internal class AdItemsHolder(val nativeAds: List<NativeAd>)

/** Builds one plain ad per item of a block, each with its own assets. */
internal class NativeGenericAdsCreator(private val sdkEnvironmentModule: SdkEnvironmentModule) {
    fun create(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: ImageProvider,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        impressionListener: ForceImpressionTrackingDelegate,
        nativeAdControllers: NativeAdControllers,
    ): List<NativeAd> = nativeAdBlock.nativeAdResponse.items.map { NativeAd(it.assets, null) }
}

/**
 * Builds the binder configuration of a slider ad: its block, the binder of all its items' assets, and the
 * shared force-impression delegate. The validator and visual block parts have no members to fill yet.
 */
internal class SliderAdBinderConfigurationCreator(private val sdkEnvironmentModule: SdkEnvironmentModule) {
    fun create(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        itemsHolder: AdItemsHolder,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        impressionListener: ForceImpressionTrackingDelegate,
    ) = BinderConfiguration(
        nativeAdBlock = nativeAdBlock,
        nativeValidator = object : NativeValidator {},
        nativeVisualBlock = object : NativeVisualBlock {},
        nativeViewRenderer = NativeAdBinder(NativeAd(itemsHolder.nativeAds.flatMap { it.getAssets() }, null), null),
        nativeAdFactoriesProvider = nativeAdFactoriesProvider,
        forceImpressionConfigurator = impressionListener,
        adViewRenderingValidator = object : AdViewRenderingValidator {},
        sdkEnvironmentModule = sdkEnvironmentModule,
        nativeData = null,
        adStructureType = AdStructureType.NATIVE,
    )
}
