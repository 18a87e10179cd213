package com.yandex.mobile.ads.impl

import android.content.Context

/** A loaded app open ad's content (AppOpenAdLoadingListener's name for AppOpenAdContent). */
internal typealias AppOpenAd = AppOpenAdContent

/** A loaded app open ad as the app shows it: the core of a full-screen ad (its listener, info and show). */
internal typealias AppOpenAdApiController = InterstitialAdApi

/** Told how the load of an app open ad ended. */
internal interface AppOpenAdLoadCallback {
    fun onAppOpenAdLoaded(appOpenAd: AppOpenAdApiController)

    fun onAdFailedToLoad(error: AdFetchRequestError)
}

/**
 * Makes the app open ad of a loaded content: a shower that shows the content once, on the main
 * thread, and hands its events on to the app's listener, as an interstitial's shower does.
 */
internal class AppOpenAdShowApiControllerFactory(
    context: Context,
    private val adEventListener: AdEventListener?,
) {
    private val context = context.applicationContext

    fun createController(ad: AppOpenAd): AppOpenAdApiController = InterstitialAdShower(
        context,
        ad,
        AdEventDispatcher(adEventListener),
        MainThreadUsageValidator(context),
        MainThreadRunner(),
    )
}
