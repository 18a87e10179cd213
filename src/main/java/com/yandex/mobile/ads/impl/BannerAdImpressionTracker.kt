/*
 * Supplies visibility checks for a banner by measuring the child view with id 2 inside the banner
 * view. It also relays leave-app and return-to-app events and the impression to the show-event
 * listener. The base impression logic decides when these hooks are called. The impression is
 * passed on at most once per tracker.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import com.monetization.ads.common.AdImpressionData

internal class BannerAdImpressionTracker(
    context: Context,
    adResponse: AdResponse<String>,
    adConfiguration: AdRequestConfiguration,
    private val adView: BannerAdView,
    private val bannerShowEventListener: BannerShowEventListener,
    private val mainThreadHandler: MainThreadHandler
) : AbstractImpressionAdView(
    context,
    BannerViewWrapper(adView),
    adResponse,
    adConfiguration
) {

    private var impressionReported = false

    override fun isAdVisibleAt(percent: Int): Boolean {
        return DensityUtils.isVisibleAt(adView.findViewById(2), percent)
    }

    override fun destroy() {
        // Pending main-thread work is cleared before the base teardown runs.
        mainThreadHandler.clear()
        super.destroy()
    }

    override val isVisibleForPercent: Boolean get() {
        return DensityUtils.isVisibleForPercent(adView.findViewById(2))
    }

    override val isVisibleAreaSufficient: Boolean get() {
        val view = adView.findViewById<View>(2)
        // False when no view with id 2 exists; otherwise its visible area must be at least 1.
        return view != null && DensityUtils.getVisibleArea(view) >= 1
    }

    override fun onLeftApplication() {
        bannerShowEventListener.onLeftApplication()
    }

    override fun onReturnedToApplication() {
        bannerShowEventListener.onReturnedToApplication()
    }

    override fun onImpression(impressionData: AdImpressionData?) {
        // Only the first impression reaches the listener; later calls find the flag set and are
        // ignored.
        if (!impressionReported) {
            impressionReported = true
            bannerShowEventListener.onImpression(impressionData)
        }
    }
}
