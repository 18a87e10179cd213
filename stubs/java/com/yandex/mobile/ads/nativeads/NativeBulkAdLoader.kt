// Stand-in for the maker's ads SDK (not the real SDK): loads several native ads at once from the ad
// service's stand-in (stubs/ads/AdService); a load that gets none ends with a "no fill" error. The
// listener hears on the main thread.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequestError
import stubs.ads.AdService

class NativeBulkAdLoader(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: NativeBulkAdLoadListener? = null

    fun setNativeBulkAdLoadListener(listener: NativeBulkAdLoadListener?) {
        this.listener = listener
    }

    fun loadAds(configuration: NativeAdRequestConfiguration, adsCount: Int) {
        val loaded = AdService.load(configuration.adUnitId, adsCount).map { LoadedNativeAd(it) }
        handler.post {
            if (loaded.isEmpty()) {
                listener?.onAdsFailedToLoad(AdRequestError(4, "Ad request completed successfully, but there are no ads available.", configuration.adUnitId))
            } else {
                listener?.onAdsLoaded(loaded)
            }
        }
    }
}
