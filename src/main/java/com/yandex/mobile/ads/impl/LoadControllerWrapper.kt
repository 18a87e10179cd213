package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * A full-screen ad's load controller, for ads whose content is of type [T]: what its screen ad loader
 * (AdLoadController) is built from and reports the ad's load to.
 */
internal interface ScreenLoadController<T> {
    fun getContext(): Context

    fun getAdRequestConfiguration(): AdRequestConfiguration

    fun getAdLoadingPhasesManager(): AdLoadingPhasesManager

    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdFetchRequestError)
}

/** The content of a loaded interstitial ad. */
internal interface InterstitialAdContent

/** The content of a loaded rewarded ad. */
internal interface RewardedAdContent

/** The content of a loaded app open ad: a full-screen content, shown as an interstitial's is. */
internal interface AppOpenAdContent : InterstitialAdContentController

/** A load controller as LoadControllerWrapperProvider hands it back, wrapped. */
internal interface LoadControllerWrapper<T>

/** Wraps the load controller of each kind of full-screen ad. */
internal interface LoadControllerWrapperFactory {
    fun wrapFirstLoadController(
        loadController: ScreenLoadController<InterstitialAdContent>,
    ): LoadControllerWrapper<InterstitialAdContent>

    fun wrapSecondLoadController(
        loadController: ScreenLoadController<RewardedAdContent>,
    ): LoadControllerWrapper<RewardedAdContent>

    fun wrapThirdLoadController(
        loadController: ScreenLoadController<AppOpenAdContent>,
    ): LoadControllerWrapper<AppOpenAdContent>
}

/**
 * The wrapper that LoadControllerWrapperProvider makes around a load controller and the SDK's
 * environment module. Its callers only build it, so it holds what it is built with and has no
 * other members.
 */
internal class EnvironmentLoadControllerWrapper<T>(
    loadController: ScreenLoadController<T>,
    sdkEnvironmentModule: SdkEnvironmentModule2,
) : LoadControllerWrapper<T>
