// Stand-in for the maker's ads SDK (not the real SDK): the callbacks of a bulk native ad load.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdRequestError

interface NativeBulkAdLoadListener {
    fun onAdsLoaded(nativeAds: List<NativeAd>)

    fun onAdsFailedToLoad(error: AdRequestError)
}
