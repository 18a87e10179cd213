/*
 * Builds the layout design for a landscape, horizontal-media native interstitial. One call builds
 * the whole set of binders from the ad's layout assets. It adds an icon binder sized from a
 * dimension resource, common component binders, an image loader, a media binder, a views
 * configurator and a binder for the native ad itself. All of them are combined into one composite
 * binder, which is paired with the layout resource.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.R
import numbers.DensityConverter

internal class NativeAdViewBinderProvider(
    private val adTypeSpecificBinder: AdTypeSpecificBinder<ExtendedNativeAdView>,
    private val reporter: AdReporter,
    private val resourceUtils: ResourceUtils,
    private val commonComponentsBinderProvider: CommonComponentsBinderProvider,
) : NativeAdViewFactoryInterface {

    override fun createNativeAdView(
        context: Context,
        adResponse: AdResponse<*>,
        nativeAdPrivate: NativeAdPrivate,
        contentCloseListener: ContentCloseListener,
        nativeAdEventListener: NativeAdEventHandler,
        eventController: EventController,
    ): LayoutDesign<ExtendedNativeAdView> {
        val adAssets = nativeAdPrivate.getLayoutAssets()

        // The dimension resource goes through DensityConverter.toPixels, and AssetIconBinder
        // receives the result as the icon width.
        val iconWidth = DensityConverter.toPixels(
            resourceUtils.getDimension(context, R.dimen.monetization_ads_internal_landscape_horizontal_icon_size)
        )

        val nativeAdViewBinder = AssetIconBinder(
            adAssets,
            iconWidth
        )

        val commonComponentsBinders = commonComponentsBinderProvider.provide(
            nativeAdPrivate,
            contentCloseListener,
            nativeAdEventListener,
            adTypeSpecificBinder,
            reporter
        )

        val imageSizeValidator = ImageSizeValidator()
        val imageValueProvider = ImageValueProvider(adAssets)
        val nativeAdImagesLoader = NativeAdImagesLoader(
            adAssets,
            imageSizeValidator,
            imageValueProvider
        )
        val nativeAdAssetViewProvider = AssetViewFinder()
        // Two separate NativeAdAssetViewProvider instances are created. This one goes to
        // NativeAdMediaBinder, and the second goes to NativeAdPrivateBinder.
        val assetAdapter = NativeAdAssetViewProvider()
        val nativeAdViewAdapter = NativeAdMediaBinder(
            adAssets,
            nativeAdAssetViewProvider,
            assetAdapter
        )
        val viewsConfigurator = ViewsConfigurator()
        val assetNameTransformer = NativeAdAssetViewProvider()
        // Every binder built above goes into one CompositeDesignComponentBinder, together with the
        // landscape horizontal media layout.
        return LayoutDesign(
            R.layout.monetization_ads_internal_native_interstitial_landscape_horizontal_media,
            CompositeDesignComponentBinder(
                nativeAdViewBinder,
                commonComponentsBinders,
                nativeAdImagesLoader,
                nativeAdViewAdapter,
                viewsConfigurator,
                NativeAdPrivateBinder(nativeAdPrivate, assetNameTransformer)
            ),
            LayoutDesignSettings(2)
        )
    }
}
