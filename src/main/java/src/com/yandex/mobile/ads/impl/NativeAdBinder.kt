/*
 * Connects a native ad's assets to the views of a view adapter. bindAdView remembers the adapter,
 * builds one view binder that uses the ad's link as its default configurator, and binds each asset
 * that has a view. unbindAdView walks the same assets on the remembered adapter and unbinds only
 * media view binders.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdBinder(
    private val nativeAd: NativeAd,
    private var nativeAdViewAdapter: NativeAdViewAdapter?,
) : NativeAdBinding {

    override fun prepareAdView(nativeAdViewAdapter: NativeAdViewAdapter) {
        nativeAdViewAdapter.reset()
    }

    override fun bindAdView(
        nativeAdViewAdapter: NativeAdViewAdapter,
        clickListenerConfigurator: ClickListenerConfigurator
    ) {
        this.nativeAdViewAdapter = nativeAdViewAdapter

        val link = nativeAd.getLink()
        val viewBinder =
            NativeAdViewBinder2(
                nativeAdViewAdapter = nativeAdViewAdapter,
                clickListenerConfigurator = clickListenerConfigurator,
                defaultConfigurator = link,
                tagCreator = ViewTagCreator(),
            )

        for (nativeAdAssetModel in nativeAd.getAssets()) {
            val assetName = nativeAdAssetModel.getAssetName()

            // Assets with no matching view are skipped, so an adapter may show only some of the
            // assets.
            val assetView = nativeAdViewAdapter.getAssetView(nativeAdAssetModel) ?: continue

            assetView.setAssetName(assetName)
            assetView.bindAsset(nativeAdAssetModel, viewBinder)
        }
    }

    override fun unbindAdView() {
        // Returns at once when no adapter was given at construction and none has been bound.
        val nativeAdViewAdapter = nativeAdViewAdapter ?: return
        for (nativeAdAssetModel in nativeAd.getAssets()) {
            when (val nativeAdViewDescriptor =
                nativeAdViewAdapter.getAssetView(nativeAdAssetModel)) {
                is MediaViewBinder -> nativeAdViewDescriptor.unbind(assetName = nativeAdAssetModel.getAssetName())
            }
        }
    }
}
