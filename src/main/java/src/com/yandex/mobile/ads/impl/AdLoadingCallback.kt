/*
 * Continues an ad break request once the configuration load reports back. An error goes to the
 * result callback as an AdLoadingError with the same error code. A loaded configuration is first
 * applied to the loader. Then the VMAP_LOADING phase is started and the ad breaks are requested
 * with a callback that shares the loader's phases manager.
 */
package com.yandex.mobile.ads.impl

internal class AdLoadingCallback(
    private val adLoader: AdLoader,
    private val resultCallback: AdBreakRequestListener<AdBreakResult>,
    private val requestParams: RequestParams,
    private val loadingToken: Any,
) : BidderTokenLoadListener {

    override fun onError(error: AdFetchRequestError) {
        val message = if (error.displayMessage != null) {
            error.description
        } else {
            "Internal error occured while loading ads."
        }
        resultCallback.onError(AdLoadingError(error.errorCode, message))
    }

    override fun onConfigurationLoaded(
        advertisingConfiguration: AdvertisingConfiguration,
        environmentConfiguration: ProfileData
    ) {
        val vmapResponseCallback = AdBreakLoadCallback(
            adLoadingPhasesManager = adLoader.adLoadingPhasesManager,
            resultCallback = resultCallback,
        )
        adLoader.applyConfiguration(advertisingConfiguration, environmentConfiguration)
        adLoader.adLoadingPhasesManager
            .startPhase(AdLoadingPhaseType.VMAP_LOADING)
        adLoader.vmapLoader.loadAdBreaks(
            adLoader.context, adLoader.url, requestParams, loadingToken, vmapResponseCallback
        )
    }
}
