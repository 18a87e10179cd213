// Stand-in for the maker's ads SDK (not the real SDK): the app's callbacks of a slider ad load.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdRequestError

interface SliderAdLoadListener {
    fun onSliderAdLoaded(sliderAd: SliderAd)

    fun onSliderAdFailedToLoad(error: AdRequestError)
}

/** A loaded slider ad (several native ads side by side), as the app is handed it. */
interface SliderAd
