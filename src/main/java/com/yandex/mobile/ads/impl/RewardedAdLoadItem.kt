package com.yandex.mobile.ads.impl

import android.content.Context

/** Told when a load item of type [T] has finished loading (no member is called yet). */
internal interface ItemsLoadFinishListener<T>

/** Makes the load controllers of an ad request (no member is called yet). */
internal class AdLoadControllerFactory(context: Context) {
    private val context = context.applicationContext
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
