/*
 * Adapts internal load results to the public feed listener. A fetch error becomes an
 * AdRequestError carrying its code, message and ad unit id. Each listener call runs inside
 * CallbackStackTraceMarker, and with a null listener nothing is notified.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.feed.FeedAdLoadListener

internal class FeedAdLoadCallback(
    private val listener: FeedAdLoadListener?
) : AdLoadCallback {

    override fun onAdLoaded() {
        CallbackStackTraceMarker { listener?.onAdLoaded() }
    }

    override fun onAdFailedToLoad(error: AdFetchRequestError) {
        val requestError = AdRequestError(error.errorCode, error.displayMessage, error.adUnitId)
        CallbackStackTraceMarker { listener?.onAdFailedToLoad(requestError) }
    }
}
