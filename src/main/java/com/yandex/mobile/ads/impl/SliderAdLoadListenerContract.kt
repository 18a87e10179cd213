package com.yandex.mobile.ads.impl

/** The SDK's inner callbacks of a slider ad load, which NativeAdLoader2 hands to its loading items. */
internal interface SliderAdLoadListenerContract {
    fun onSliderAdLoaded(sliderAd: SliderAd)

    fun onAdRequestError(error: AdFetchRequestError)
}
