/*
 * Wraps interstitial, rewarded and app open screen load controllers in
 * EnvironmentLoadControllerWrapper. All three methods share the one SdkEnvironmentModule2 given to
 * the constructor and differ only in content type.
 */
package com.yandex.mobile.ads.impl

internal class LoadControllerWrapperProvider(
    private val sdkEnvironmentModule: SdkEnvironmentModule2,
) : LoadControllerWrapperFactory {

    override fun wrapFirstLoadController(
        loadController: ScreenLoadController<InterstitialAdContent>,
    ): LoadControllerWrapper<InterstitialAdContent> {
        // Each call creates a new wrapper, and none is cached.
        return EnvironmentLoadControllerWrapper(loadController, sdkEnvironmentModule)
    }

    override fun wrapSecondLoadController(
        loadController: ScreenLoadController<RewardedAdContent>,
    ): LoadControllerWrapper<RewardedAdContent> {
        return EnvironmentLoadControllerWrapper(loadController, sdkEnvironmentModule)
    }

    override fun wrapThirdLoadController(
        loadController: ScreenLoadController<AppOpenAdContent>,
    ): LoadControllerWrapper<AppOpenAdContent> {
        return EnvironmentLoadControllerWrapper(loadController, sdkEnvironmentModule)
    }
}
