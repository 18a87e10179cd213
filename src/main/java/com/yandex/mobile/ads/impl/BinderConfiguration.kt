/*
 * Groups the validators, renderers, factories and ad data used to bind a native ad into one value;
 * as a data class it gets equals, hashCode and copy over all ten properties.
 */
package com.yandex.mobile.ads.impl

internal data class BinderConfiguration(
    val nativeAdBlock: NativeAdBlock,
    val nativeValidator: NativeValidator,
    val nativeVisualBlock: NativeVisualBlock,
    val nativeViewRenderer: NativeAdBinding,
    val nativeAdFactoriesProvider: NativeAdFactoriesProvider,
    val forceImpressionConfigurator: ForceImpressionConfigurator,
    val adViewRenderingValidator: AdViewRenderingValidator,
    val sdkEnvironmentModule: SdkEnvironmentProvider,
    val nativeData: NativeData?,
    val adStructureType: AdStructureType
)
