/*
 * Adapts internal slider-ad load callbacks to the public listener. It converts errors into
 * AdRequestError and wraps loaded ads in SliderAdWrapper. Each callback runs inside
 * CallbackStackTraceMarker.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAdWrapperFactory
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener
import com.yandex.mobile.ads.nativeads.SliderAdWrapper

internal class SliderAdLoadListenerAdapter(
    private val loadListener: SliderAdLoadListener,
) : SliderAdLoadListenerContract {

    /**
     * Copies the error code, display message and ad unit id into the public error type.
     */
    override fun onAdRequestError(error: AdFetchRequestError) {
        val adRequestError = AdRequestError(error.errorCode, error.displayMessage, error.adUnitId)
        CallbackStackTraceMarker { loadListener.onSliderAdFailedToLoad(adRequestError) }
    }

    override fun onSliderAdLoaded(sliderAd: SliderAd) {
        val ad = SliderAdWrapper(sliderAd, NativeAdWrapperFactory())
        CallbackStackTraceMarker { loadListener.onSliderAdLoaded(ad) }
    }
}
