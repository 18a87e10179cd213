/*
 * Builds native ad objects from a parsed ad block. createNativeAdData joins the ad's own show
 * notices and text items with the block-level ones into a NativeAdInfo. createNativeAd turns the
 * block into generic ads, wraps them in an AdItemsHolder and makes a slider binder configuration
 * from that holder. Both creators get one shared impression delegate. The secondary constructor
 * builds every collaborator from the SDK environment module, while the main constructor lets tests
 * inject them.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import androidx.annotation.VisibleForTesting

internal class NativeAdBuilder @VisibleForTesting constructor(
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val trackingDataCreator: TrackingDataCreator,
    private val nativeGenericAdsCreator: NativeGenericAdsCreator,
    private val sliderAdBinderConfigurationCreator: SliderAdBinderConfigurationCreator
) {

    constructor(sdkEnvironmentModule: SdkEnvironmentModule) : this(
        sdkEnvironmentModule,
        TrackingDataCreator(),
        NativeGenericAdsCreator(sdkEnvironmentModule),
        SliderAdBinderConfigurationCreator(sdkEnvironmentModule)
    )

    fun createNativeAdData(
        nativeAdBlock: NativeAdBlock,
        nativeAd: NativeAdContent
    ): NativeAdInfo {
        // Each combine call gets the ad's own list first and the block's adStructure list second.
        return NativeAdInfo(
            nativeAd.id,
            trackingDataCreator.combine(
                nativeAd.showNotices,
                nativeAdBlock.adStructure.showNotices
            ),
            trackingDataCreator.combine(
                nativeAd.textItems,
                nativeAdBlock.adStructure.textItems
            ),
            nativeAd.type,
            nativeAd.extras
        )
    }

    fun createNativeAd(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: ImageProvider,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        nativeAdControllers: NativeAdControllers
    ): NativeAd {
        // A new delegate is made on each call, and the same instance is passed to both the generic
        // ads creator and the binder configuration creator.
        val impressionListener = ForceImpressionTrackingDelegate()
        val genericAds = nativeGenericAdsCreator.create(
            context,
            nativeAdBlock,
            imageProvider,
            nativeAdFactoriesProvider,
            impressionListener,
            nativeAdControllers
        )
        val itemsHolder = AdItemsHolder(genericAds)
        // The binder configuration gets the same holder that goes into NativeAd, so both work from
        // one set of generic ads.
        val adBinderConfiguration = sliderAdBinderConfigurationCreator.create(
            context,
            nativeAdBlock,
            itemsHolder,
            nativeAdFactoriesProvider,
            impressionListener
        )
        return NativeAd(context, itemsHolder, imageProvider, adBinderConfiguration, nativeAdControllers)
    }
}
