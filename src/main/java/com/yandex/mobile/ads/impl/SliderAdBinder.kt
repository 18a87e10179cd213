/*
 * Binds one inner ad of a slider ad into a view rendered from a div layout. The layout's extension
 * with id "view" carries a position that picks the inner ad, which is then bound through an asset
 * view provider and binding scoped to that position.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import divmodel.PlayerUiState
import divview.DivView
import org.json.JSONException

internal class SliderAdBinder(
    private val sliderAdPrivate: SliderAd,
    private val reporter: ErrorReporter,
    private val divExtensionProvider: DivExtensionProvider,
    private val extensionPositionParser: ExtensionPositionParser,
    assetNamesProvider: AssetNamesProvider,
    private val assetsNativeAdViewProviderCreator: AssetsNativeAdViewProviderCreator,
) {

    fun bindAd(div2View: DivView, view: View, divBase: PlayerUiState) {
        // The view starts hidden and is shown only after a successful bind, so a missing
        // extension, bad position or failed bind leaves it gone.
        view.visibility = View.GONE

        val divExtension = divBase.extensions()?.firstOrNull {
            it.id == "view"
        }

        // Params without an integer "position" give null, and binding is skipped.
        val position = divExtension?.params?.let {
            try {
                it.getInt("position")
            } catch (e: JSONException) {
                null
            }
        }

        if (position != null) {
            val innerAds = sliderAdPrivate.nativeAds()
            // Out-of-range positions, such as 3 with three inner ads, are ignored without
            // reporting.
            if (position in innerAds.indices) {
                val innerAd = innerAds[position]
                val innerAssetViewProvider = assetsNativeAdViewProviderCreator.create(view, InnerAdPosition(position))

                try {
                    innerAd.bindNativeAd(innerAssetViewProvider, DivViewBindingProvider.from(div2View).forPosition(position))
                    view.visibility = View.VISIBLE
                } catch (e: NativeAdBindingException) {
                    // Bind failures are reported rather than rethrown, and the view stays gone.
                    reporter.reportError("Failed to bind DivKit Slider Inner Ad", e)
                }
            }
        }
    }

}
