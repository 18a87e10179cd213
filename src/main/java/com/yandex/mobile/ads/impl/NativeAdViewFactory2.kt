/*
 * Builds the layout design for a native interstitial in the landscape vertical-media layout. It
 * puts binders for rendering type, common components, images, media, warning and feedback into one
 * composite binder, and each of them works on the same ExtendedNativeAdView container. The design
 * pairs that binder with a fit condition that combines an aspect-ratio check with a minimum
 * free-width check. The icon size and the minimum media width both come from dimension resources
 * converted through DensityConverter.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.R

import numbers.DensityConverter

internal class NativeAdViewFactory2(
    adTypeSpecificBinder: AdTypeSpecificBinder<ExtendedNativeAdView>,
    private val reporter: ErrorReporter,
    private val resourceUtils: ResourceUtils,
    private val commonComponentsBinderProvider: CommonComponentsBinderProvider
) : NativeAdViewFactoryInterface {

    /**
     * Kept as the plain ContainerBinder type because it is only handed on to the common components
     * binder provider.
     */
    private val adTypeSpecificBinder: ContainerBinder<ExtendedNativeAdView> = adTypeSpecificBinder

    override fun createNativeAdView(
        context: Context,
        adResponse: AdResponse<*>,
        nativeAdPrivate: NativeAdPrivate,
        contentCloseListener: ContentCloseListener,
        nativeAdEventListener: NativeAdEventListener,
        eventController: EventController,
    ): LayoutDesign<ExtendedNativeAdView> {
        val nativeAdAssets = nativeAdPrivate.getLayoutAssets()

        // The icon size is read on each call and given to the rendering type binder.
        val interstitialIconSizeId = R.dimen.monetization_ads_internal_landscape_vertical_icon_size
        val interstitialIconSize = DensityConverter.toPixels(context.resources.getDimension(interstitialIconSizeId))

        val renderingTypeBinder = NativeAdViewBinder3(nativeAdAssets, interstitialIconSize)
        val commonComponentsBinder = commonComponentsBinderProvider.provide(nativeAdPrivate, contentCloseListener, nativeAdEventListener, adTypeSpecificBinder, reporter)
        val viewProvider = ImageViewCommandsComputer()
        val imagePlaceholderViewProvider = MediaAspectRatioProvider(nativeAdAssets)
        val imageBinder = NativeAdImagesBinder(nativeAdAssets, viewProvider, imagePlaceholderViewProvider)
        val nativeMediaViewProvider = NativeAdViewProvider()
        val mediaBinder = NativeAdMediaBinder(nativeAdAssets, nativeMediaViewProvider, NativeAdAssetViewProvider())
        val warnViewBinder = WarningViewBinder<ExtendedNativeAdView>()
        // This provider is separate from the one created inside the media binder and serves only
        // the feedback binder.
        val assetViewProvider = NativeAdAssetViewProvider()

        // The array order is the order in which the binders are handed to the composite.
        val contentBinders = arrayOf<ContainerBinder<ExtendedNativeAdView>>(
            renderingTypeBinder,
            commonComponentsBinder,
            imageBinder,
            mediaBinder,
            warnViewBinder,
            FeedbackBinder(nativeAdPrivate, assetViewProvider)
        )
        val contentBinder = CompositeDesignComponentBinder<ExtendedNativeAdView>(*contentBinders)

        // The assets are fetched again from the same nativeAdPrivate for the fit checks,
        // separately from nativeAdAssets above.
        val nativeAdAssets1 = nativeAdPrivate.getLayoutAssets()
        val minMediaContentWidthId = R.dimen.monetization_ads_internal_landscape_vertical_media_content_min_width
        val minMediaContentWidth = DensityConverter.toPixels(context.resources.getDimension(minMediaContentWidthId))

        val verticalFitCondition = AspectRatioFitCondition(2)
        // The fit checker gets its own MediaAspectRatioProvider, separate from the one given to
        // the image binder.
        val minMediaContentWidthFitCondition = MediaFitChecker(nativeAdAssets1, minMediaContentWidth, MediaAspectRatioProvider(nativeAdAssets1))
        val mediaFitCondition = CompositeMediaFitCondition(verticalFitCondition, minMediaContentWidthFitCondition)
        return LayoutDesign(
            R.layout.monetization_ads_internal_native_interstitial_landscape_vetrical_media,
            contentBinder,
            mediaFitCondition
        )
    }
}
