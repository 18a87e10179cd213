/*
 * Creates a rewarded ad load item, and each call builds a fresh set of collaborators around the
 * shared SDK environment. The configuration is fixed to the REWARDED format.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class RewardedAdLoaderFactory(
    sdkEnvironmentModule: SdkEnvironmentModuleImpl,
) {

    /**
     * The field has the SdkEnvironmentModule type, while the constructor requires the concrete
     * implementation.
     */
    private val sdkEnvironmentModule: SdkEnvironmentModule = sdkEnvironmentModule

    fun createLoader(
        context: Context,
        itemsLoadFinishListener: ItemsLoadFinishListener<RewardedAdLoadItem>,
        adRequestData: AdRequestData,
        adEventListener: AdEventListener?,
    ): RewardedAdLoadItem {
        val sdkEnvironment = sdkEnvironmentModule
        val adLoadingPhasesManager = AdLoadingPhasesManager()
        val reportParameterManagerProvider = ReportParameterManager()
        val adLoadControllerFactory = AdLoadControllerFactory(context)
        // The event listener may be null, and it reaches only the show controller provider.
        val rewardedAdShowControllerProvider = RewardedAdShowControllerProvider(context, adEventListener)
        val adConfiguration = AdConfiguration(AdFormatType.REWARDED, sdkEnvironment)
        // The same adConfiguration, adLoadingPhasesManager and rewardedAdShowControllerProvider
        // instances go to both the load item and its RewardedAdLoadHandler, so the two share that
        // state.
        return RewardedAdLoadItem(
            context, sdkEnvironment, itemsLoadFinishListener, adRequestData,
            adLoadingPhasesManager,
            reportParameterManagerProvider,
            adLoadControllerFactory,
            rewardedAdShowControllerProvider,
            adConfiguration,
            RewardedAdLoadHandler(context, adConfiguration, adLoadingPhasesManager, rewardedAdShowControllerProvider),
            RewardedAdSupport()
        )
    }

}
