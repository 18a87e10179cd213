package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Makes the app's interstitial ad of a loaded content: the public ad over a shower that shows the
 * content once, on the main thread, and hands its events on to the app's listener.
 */
internal class InterstitialAdShowControllerFactory(
    context: Context,
    private val adEventListener: AdEventListener?,
) {
    private val context = context.applicationContext

    fun createShowController(ad: InterstitialAdData): InterstitialAd {
        val shower = InterstitialAdShower(
            context,
            ad,
            AdEventDispatcher(adEventListener),
            MainThreadUsageValidator(context),
            MainThreadRunner(),
        )
        return InterstitialAdAdapter(shower, AdInfoConverter())
    }
}

/** Told how the load of an interstitial ad ended. */
internal interface InterstitialAdListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)

    fun onAdFailedToLoad(error: AdFetchRequestError)
}

/** Told that one load attempt ended, after its listener heard the result. */
internal interface AdLoadingCompletionListener {
    fun onAdLoadingCompleted()

    /** AppOpenAdLoadingListener's name for the same call. */
    fun onLoadingCompleted() = onAdLoadingCompleted()
}
