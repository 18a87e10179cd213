// Stand-in for the maker's ads SDK (not the real SDK): loads several native ads at once. There is no
// ad network here, so every load ends with a "no fill" error on the main thread.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequestError

class NativeBulkAdLoader(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: NativeBulkAdLoadListener? = null

    fun setNativeBulkAdLoadListener(listener: NativeBulkAdLoadListener?) {
        this.listener = listener
    }

    fun loadAds(configuration: NativeAdRequestConfiguration, adsCount: Int) {
        handler.post {
            listener?.onAdsFailedToLoad(AdRequestError(4, "Ad request completed successfully, but there are no ads available.", configuration.adUnitId))
        }
    }
}
