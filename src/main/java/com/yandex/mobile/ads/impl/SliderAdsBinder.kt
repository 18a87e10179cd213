/*
 * Extends Div2Context with a way to bind slider ad data, leaving the binding of DivData to a
 * SliderAd entirely to the extension handler.
 */
package com.yandex.mobile.ads.impl

import android.view.ContextThemeWrapper
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div2.DivData

internal class SliderAdsBinder(
    baseContext: ContextThemeWrapper,
    configuration: DivConfiguration,
    private val sliderAdsBindingExtensionHandler: SliderAdsBindingExtensionHandler,
) : Div2Context(baseContext, configuration) {

    /**
     * Returns whatever the handler's bind returns.
     */
    fun bindNativeAd(divData: DivData, nativeAdPrivate: SliderAd) =
        sliderAdsBindingExtensionHandler.bind(divData, nativeAdPrivate)
}
