package com.yandex.mobile.ads.nativeads

/** Makes the public form of the SDK's inner native ads; SliderAdLoadListenerAdapter only builds it and hands it on. */
internal class NativeAdWrapperFactory

/** The public slider ad over the SDK's inner one, so that the app's listener never gets the inner type. */
internal class SliderAdWrapper(
    private val sliderAd: com.yandex.mobile.ads.impl.SliderAd,
    private val nativeAdWrapperFactory: NativeAdWrapperFactory,
) : SliderAd
