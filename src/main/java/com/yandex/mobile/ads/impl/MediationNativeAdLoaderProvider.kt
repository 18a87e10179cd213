/*
 * Builds a MediationNativeAdLoader by wiring a fresh graph of mediation collaborators on each
 * createAdLoader call. The ad response and mediation data are fixed at construction, while the ad
 * configuration and loading phases manager come from the NativeAdLoadManager passed in. A single
 * reporter, ad provider, network loader and native ad factory are created per call and shared by
 * every object that takes them, so binding and loading report against the same configuration and
 * response.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationData

internal class MediationNativeAdLoaderProvider(
    private val adResponse: AdResponse<NativeAdResponse>,
    private val mediationData: MediationData,
) : NativeAdLoaderProvider {

    override fun createAdLoader(
        nativeAdLoadManager: NativeAdLoadManager,
    ): MediationNativeAdLoader {
        val adConfiguration = nativeAdLoadManager.adConfiguration()
        val mediatedAdapterCreator = MediatedAdapterCreator(adConfiguration)
        val mediatedAdapterReporter = MediatedAdapterReporter(adConfiguration, adResponse)
        // The provider is built over the networks listed in the mediation data, using the creator
        // and reporter made just above.
        val mediatedAdProvider = MediatedAdProvider(
            mediationData.mediationNetworks(),
            mediatedAdapterCreator,
            mediatedAdapterReporter,
        )
        val mediationNetworkLoader = MediationNetworkLoader(mediatedAdProvider)
        val adLoadingPhasesManager = nativeAdLoadManager.adLoadingPhasesManager()
        val mediatedNativeAdFactory = MediatedNativeAdFactory(
            nativeAdLoadManager,
            mediationData,
            adLoadingPhasesManager,
            MediationInfoMapper,
        )
        val mediatedAdAssetsBinder = MediatedAdAssetsBinder()
        val mediatedAssetsReportConfigurator = MediatedAssetsReportConfigurator()
        // The binder creator gets the same reporter, network loader and factory instances that are
        // later handed to the loader, so both work on shared state.
        val singleAdBinderCreator = MediatedSingleAdBinderCreator(
            adConfiguration,
            adLoadingPhasesManager,
            mediatedAdAssetsBinder,
            mediatedAdapterReporter,
            mediationNetworkLoader,
            mediatedNativeAdFactory,
            mediatedAssetsReportConfigurator,
        )
        val nativeAdsBinderCreator = NativeAdsBinderCreator(adResponse, nativeAdLoadManager, singleAdBinderCreator)
        // Each intermediate object is passed to the loader too, alongside the two binder creators
        // built from them.
        return MediationNativeAdLoader(
            nativeAdLoadManager,
            adResponse,
            mediationData,
            adConfiguration,
            mediatedAdapterCreator,
            mediatedAdapterReporter,
            mediatedAdProvider,
            mediationNetworkLoader,
            adLoadingPhasesManager,
            mediatedNativeAdFactory,
            mediatedAdAssetsBinder,
            singleAdBinderCreator,
            nativeAdsBinderCreator,
        )
    }
}
