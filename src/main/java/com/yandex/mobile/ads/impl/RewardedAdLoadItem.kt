package com.yandex.mobile.ads.impl

import android.content.Context

/** Told when a load item of type [T] has finished loading (no member is called yet). */
internal interface ItemsLoadFinishListener<T>

/**
 * Makes the load controllers of an ad request: an app open ad's, for AdLoadControllersManager, with the SDK's
 * environment that the factory is given.
 */
internal class AdLoadControllerFactory(context: Context, private val sdkEnvironmentModule: SdkEnvironmentModule? = null) {
    private val context = context.applicationContext

    fun createAdLoadController(
        context: Context,
        loadManager: AdLoadManager,
        adRequestData: AdRequestData,
        adEventListener: AdEventListener?,
    ): AppOpenAdLoadController {
        val adConfiguration = AdConfiguration(AdInfo2.APP_OPEN_AD, requireNotNull(sdkEnvironmentModule))
        adConfiguration.adUnitId = adRequestData.adUnitId
        return AppOpenAdLoadController(context, loadManager, adConfiguration, AdLoadingPhasesManager(), adEventListener)
    }
}

/** What the SDK supports of rewarded ads (no member is called yet). */
internal class RewardedAdSupport

/**
 * One rewarded ad's load, as RewardedAdLoaderFactory builds it: the request, its configuration and
 * the collaborators that load it and make its shown ad. No member is called yet.
 */
internal class RewardedAdLoadItem(
    private val context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val itemsLoadFinishListener: ItemsLoadFinishListener<RewardedAdLoadItem>,
    private val adRequestData: AdRequestData,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val reportParameterManager: ReportParameterManager,
    private val adLoadControllerFactory: AdLoadControllerFactory,
    private val showControllerProvider: RewardedAdShowControllerProvider,
    private val adConfiguration: AdRequestConfiguration,
    private val loadHandler: RewardedAdLoadHandler,
    private val rewardedAdSupport: RewardedAdSupport,
)
