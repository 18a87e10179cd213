package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import app.data.repository.ExpressionResolver
import div.bindings.DivExtensionHandler
import divcore.DivViewConfig
import divmodel.DivLayoutData
import divmodel.PlayerUiState
import divview.DivView

/** The inner ads of a slider, as SliderAdBinder reads them. */
internal fun SliderAd.nativeAds(): List<NativeAdPrivate> = getNativeAds()

/** The place of an inner ad in its slider. */
internal data class InnerAdPosition(val position: Int)

/** The div view that a slider's inner ad is shown in, and the ad's place in the slider. */
internal class DivViewBinding(val divView: DivView, val position: Int)

/** Makes the [DivViewBinding] of each inner ad of a div view. */
internal class DivViewBindingProvider private constructor(private val divView: DivView) {
    fun forPosition(position: Int): DivViewBinding = DivViewBinding(divView, position)

    companion object {
        @JvmStatic
        fun from(divView: DivView): DivViewBindingProvider = DivViewBindingProvider(divView)
    }
}

/** An inner ad could not be bound to the view that the slider gives it. */
internal class NativeAdBindingException(message: String) : Exception(message)

/** Gives the div extensions of a slider (no member is called yet). */
internal class DivExtensionProvider

/** Reads an extension's position (no member is called yet). */
internal class ExtensionPositionParser

/** Names the assets of a slider's inner ads (no member is called yet). */
internal class AssetNamesProvider

/**
 * The DivKit extension handler of a slider ad: each div view with a "view" extension is bound to the inner ad
 * at the extension's position, through SliderAdBinder.
 */
internal class SliderAdsBindingExtensionHandler(private val reporter: ErrorReporter) : DivExtensionHandler {
    private var sliderAdBinder: SliderAdBinder? = null

    /** Binds the slider's views of [divData] to the inner ads of [nativeAdPrivate] from now on. */
    fun bind(divData: DivLayoutData, nativeAdPrivate: SliderAd) {
        sliderAdBinder = SliderAdBinder(
            nativeAdPrivate, reporter, DivExtensionProvider(), ExtensionPositionParser(), AssetNamesProvider(),
            AssetsNativeAdViewProviderCreator(),
        )
    }

    override fun matches(div: PlayerUiState): Boolean = div.extensions()?.any { it.id == "view" } == true

    override fun bindView(divView: DivView, expressionResolver: ExpressionResolver, view: View, div: PlayerUiState) {
        sliderAdBinder?.bindAd(divView, view, div)
    }

    override fun unbindView(divView: DivView, expressionResolver: ExpressionResolver, view: View, div: PlayerUiState) {
        view.visibility = View.GONE
    }
}

/** Holds what a slider's div configuration is built for: its data and its ad. */
internal class SliderDivConfigurationBuilder(private val reporter: ErrorReporter) {
    private var divData: DivLayoutData? = null
    private var sliderAd: SliderAd? = null

    fun setData(divData: DivLayoutData, sliderAd: SliderAd) {
        this.divData = divData
        this.sliderAd = sliderAd
    }

    /** The extension handler that binds the slider's inner ads; with no data set, it binds none. */
    fun createExtensionHandler(): SliderAdsBindingExtensionHandler =
        SliderAdsBindingExtensionHandler(reporter).also { handler ->
            val data = divData
            val ad = sliderAd
            if (data != null && ad != null) handler.bind(data, ad)
        }
}

/** Builds a slider's div configuration: the shared one, with the slider's extension handler added. */
internal class SliderDivConfigurationCreator(
    private val divConfigurationProvider: DivConfigurationProvider = DivConfigurationProvider(),
) {
    fun create(context: Context, builder: SliderDivConfigurationBuilder): DivViewConfig {
        val base = divConfigurationProvider.getDivConfiguration(context)
        return DivViewConfig(
            base.imageLoader, base.actionHandler, base.preloader, base.logger,
            base.extensionHandlers + builder.createExtensionHandler(),
            base.customViewAdapter, base.typefaceProviders, base.viewPoolProfiler, base.viewPreCreationProfile,
            base.viewPreCreationProfileRepository, *base.flags,
        )
    }
}
