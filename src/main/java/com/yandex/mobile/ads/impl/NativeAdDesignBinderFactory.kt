/*
 * Builds the layout design that renders a native ad through a preloaded DivKit design.
 * createDesignComponent creates one image loading controller and one media aspect ratio holder. It
 * passes the same instances to both the ad binder from divKitAdBinderFactory and the DivKit action
 * adapter, so the two share that state. The preloaded binder, that ad binder and a video
 * completion controller are combined into one composite binder. The layout design factory then
 * pairs that binder with the DivKit layout resource and a constraint built from the ad response.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.R

internal class NativeAdDesignBinderFactory(
    private val divKitDesign: PreloadedDivKitDesign,
    private val adConfiguration: AdRequestConfiguration,
    private val divKitAdBinderFactory: DivKitAdBinderFactory,
    private val layoutDesignFactory: LayoutDesignFactory<ExtendedNativeAdView>,
) {

    fun createDesignComponent(
        context: Context,
        adResponse: AdResponse<*>,
        nativeAdPrivate: NativeAdPrivate,
        nativeAdEventListener: NativeAdEventListener,
        videoEventController: VideoCompletionNotifier
    ): LayoutDesign<ExtendedNativeAdView> {
        // New controllers are created on every call, so designs built by separate calls do not
        // share them.
        val nativeAdvancedAdImageLoadingController = NativeAdvancedAdImageLoadingController()
        val controllableMediaAspectRatio = ControllableMediaAspectRatio()
        val assetsConverter = AssetsConverter()
        // The same view configurator goes to both the ad binder and the preloaded binder.
        val assetViewConfigurator = adConfiguration.getAssetSettings().getAssetViewConfigurator()

        val designLocalResourcesProvider =
            divKitAdBinderFactory.createAdBinder(
                nativeAdPrivate, controllableMediaAspectRatio, nativeAdEventListener,
                nativeAdvancedAdImageLoadingController, assetViewConfigurator
            )

        val actionAdapter = DivKitActionAdapter(
            context,
            adConfiguration,
            adResponse,
            nativeAdvancedAdImageLoadingController,
            controllableMediaAspectRatio,
            assetsConverter
        )
        val preloadedDesignComponentBinder = DivKitPreloadedAdBinder(
            divKitDesign,
            actionAdapter,
            assetViewConfigurator
        )
        val videoCompleteController =
            NativeVideoCompleteController<ExtendedNativeAdView>(nativeAdPrivate.getVideoController(), videoEventController)

        val designComponentBinder = CompositeDesignComponentBinder(
            preloadedDesignComponentBinder,
            designLocalResourcesProvider,
            videoCompleteController,
        )
        val designConstraint = AdResponseDesignConstraint(adResponse)
        val layoutDesign = layoutDesignFactory.createLayoutDesign(
            ExtendedNativeAdView::class.java,
            R.layout.monetization_ads_internal_divkit,
            designComponentBinder,
            designConstraint
        )
        return layoutDesign
    }

    companion object {
        private fun noOp() {}

        @JvmStatic
        fun triggerNoOp() {
            noOp()
        }
    }
}
