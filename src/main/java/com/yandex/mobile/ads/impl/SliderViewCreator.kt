/*
 * Chooses the div view configuration for a native ad: a slider ad gets one built from the layout
 * data and the ad itself, any other ad gets the configuration from the provider. The secondary
 * constructor supplies a default SliderDivConfigurationCreator.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import divcore.DivViewConfig
import divmodel.DivLayoutData

internal class SliderViewCreator(
    private val divConfigurationProvider: DivConfigurationProvider,
    private val reporter: ErrorReporter,
    private val sliderDivConfigurationCreator: SliderDivConfigurationCreator,
) {
    constructor(
        divConfigurationProvider: DivConfigurationProvider,
        reporter: ErrorReporter,
    ) : this(divConfigurationProvider, reporter, SliderDivConfigurationCreator())

    fun createView(context: Context, divData: DivLayoutData, nativeAdPrivate: NativeAdPrivate): DivViewConfig {
        return when (nativeAdPrivate) {
            is SliderAd -> {
                // A new builder is made per call and filled with the layout data and slider ad
                // before the creator builds the configuration from it.
                val builder = SliderDivConfigurationBuilder(reporter)
                    .apply { setData(divData, nativeAdPrivate) }

                sliderDivConfigurationCreator.create(context, builder)
            }
            else -> {
                divConfigurationProvider.getDivConfiguration(context)
            }
        }
    }
}
