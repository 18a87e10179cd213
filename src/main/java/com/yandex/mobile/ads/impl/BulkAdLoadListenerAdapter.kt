/*
 * Bridges internal bulk native ad load results to the public NativeBulkAdLoadListener. Loaded ads
 * are each wrapped in NativeAdBulkBridge, keeping their order. A fetch error becomes an
 * AdRequestError carrying its code, display message and ad unit id. Both listener calls run inside
 * CallbackStackTraceMarker.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAdBulkBridge
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener

internal class BulkAdLoadListenerAdapter(
    private val loadListener: NativeBulkAdLoadListener,
) : InternalNativeBulkAdLoadListener {

    override fun onAdsLoaded(nativeAds: List<NativeAdPrivate>) {
        val bulkNativeAds: List<NativeAdBulkBridge> = nativeAds.map {
            NativeAdBulkBridge(it)
        }
        CallbackStackTraceMarker {
            loadListener.onAdsLoaded(bulkNativeAds)
        }
    }

    override fun onAdsFailedToLoad(error: AdFetchRequestError) {
        val bulkNativeAdError = AdRequestError(
            error.errorCode,
            error.displayMessage,
            error.adUnitId,
        )
        CallbackStackTraceMarker {
            loadListener.onAdsFailedToLoad(bulkNativeAdError)
        }
    }
}
