/*
 * Reloads the ad on a timer. Resume, phone-state changes, visibility changes and most load errors
 * call scheduleRefresh, which cancels any pending reload and, if allowed, posts one delayed by the
 * last response's duration. The posted runnable fetches fresh request data and loads a new ad.
 * destroy unregisters from the ad view and turns refresh off.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Adapter that adds auto refresh support to the [BaseAdView].
 */
internal abstract class AutoRefreshAdView(
    context: Context,
    private val adView: AdView,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    private val adViewVisibilityValidator: AdViewVisibilityValidator
) : BaseAdView(context, adView.adConfiguration, adLoadingPhasesManager),
    VisibilityChangeListener {

    private val refreshRunnable: Runnable

    private var refreshEnabled: Boolean = true

    /**
     * refreshRunnable is assigned before this view registers for visibility callbacks, so a
     * callback never finds it unset.
     */
    init {
        refreshRunnable = AdLoadRunnable()
        adView.addVisibilityChangeListener(this)
    }

    constructor(
        context: Context,
        adView: AdView,
        adLoadingPhasesManager: AdLoadingPhasesManager
    ) : this(
        context, adView, adLoadingPhasesManager,
        AdViewVisibilityValidator(adView)
    )

    // Schedule next ad loading according to the value of refresh interval from previous ad response
    private fun scheduleRefresh() {
        Logger.debug()

        // Removing old runnable, if any
        handler.removeCallbacks(refreshRunnable)

        Logger.debug()

        val adResponse = adResponse
        // All must hold: a response exists and reports hasNoTimeout, destroy has not turned
        // refresh off, no load is running, and the visibility validator passes. Otherwise the old
        // runnable stays removed and nothing is posted. For a duration of 30000 ms the reload runs
        // 30 s later.
        if (adResponse != null && adResponse.hasNoTimeout() && refreshEnabled
            && !isLoading && adViewVisibilityValidator.isValid()
        ) {
            handler.postDelayed(refreshRunnable, adResponse.getDurationMillis().toLong())
            Logger.debug(
                adResponse.getDurationSeconds()
            )
        }
    }

    final override fun onPhoneStateChanged(phoneState: PhoneState) {
        super.onPhoneStateChanged(phoneState)
        scheduleRefresh()
    }

    override fun destroy() {
        super.destroy()

        adView.removeVisibilityChangeListener(this)

        Logger.debug()

        // Cleared first, so any later scheduleRefresh posts nothing.
        refreshEnabled = false
        handler.removeCallbacks(refreshRunnable)

        Logger.debug()
    }

    final override fun onResume() {
        super.onResume()
        scheduleRefresh()
    }

    final override fun onVisibilityChanged(visibility: Int) {
        scheduleRefresh()
    }

    final override fun handleError(error: AdFetchRequestError) {
        super.handleError(error)
        // Errors with code 5 or 2 leave no reload pending, and every other code schedules one.
        if (5 != error.errorCode && 2 != error.errorCode) {
            scheduleRefresh()
        }
    }

    /**
     * Runnable to load an ad.
     */
    inner class AdLoadRunnable : Runnable {

        override fun run() {
            Logger.debug()
            val requestData = requestDataProvider.getRequestData()
            loadAd(requestData)
        }
    }
}
