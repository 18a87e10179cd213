/*
 * Forwards internal app-open ad events to a public listener, turning internal error and impression
 * types into their public wrappers first. Every listener call runs inside CallbackStackTraceMarker
 * and does nothing when the listener is null.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener

internal class AppOpenAdEventAdapter(
    private val listener: AppOpenAdEventListener?
) : AppOpenAdListener {

    override fun onAdClicked() {
        CallbackStackTraceMarker {
            listener?.onAdClicked()
        }
    }

    override fun onAdDismissed() {
        CallbackStackTraceMarker {
            listener?.onAdDismissed()
        }
    }

    override fun onAdShown() {
        CallbackStackTraceMarker {
            listener?.onAdShown()
        }
    }

    override fun onAdFailedToShow(adError: AdPresentationErrorWrapper) {
        // The error is wrapped before entering the marker block, so only the listener call itself
        // runs inside it.
        val appOpenAdError = AppOpenAdPresentationError(adError.adPresentationError)
        CallbackStackTraceMarker {
            listener?.onAdFailedToShow(appOpenAdError)
        }
    }

    override fun onAdImpression(impressionData: AdImpressionData?) {
        // Null impression data stays null instead of being wrapped.
        val data = impressionData?.let { AdImpressionDataWrapper(it) }
        CallbackStackTraceMarker {
            listener?.onAdImpression(data)
        }
    }
}
