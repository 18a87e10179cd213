/*
 * Receives a loaded VAST wrapper, runs its video ads through the response handler, and forwards
 * the result to the request listener. Every outcome closes the VAST_LOADING phase with a success
 * or error result tagged with the request configuration. On success a new VastAdWrapper is built
 * from the handled ads, keeping the loaded version, the content document and the ad tag URL.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VastWrapperLoader(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    private val vastRequestConfiguration: VideoAdRequest,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    reportParametersProvider: ReportParametersProvider,
    requestListener: VideoAdRequestListener,
    private val responseHandler: VastResponseHandler,
) : AdBreakRequestListener<VastAdWrapper> {

    /**
     * The constructor's VideoAdRequestListener is kept under the
     * AdBreakRequestListener<VastAdWrapper> type that both outcome paths call.
     */
    private val requestListener: AdBreakRequestListener<VastAdWrapper> = requestListener

    /**
     * Wraps one loaded wrapper so the handler's result can be merged back into it, and reaches the
     * outer loader for phase reporting.
     */
    inner class VastDataRequestListener(
        private val vastData: VastAdWrapper,
        private val requestListener: AdBreakRequestListener<VastAdWrapper>,
    ) : AdBreakRequestListener<List<VideoAd>> {
        override fun onSuccess(data: List<VideoAd>) {
            reportSuccess(this@VastWrapperLoader)
            // Only the video ad list changes; the version still comes from the loaded VAST.
            val vastResponse = VideoAdsResponse(vastData.vast.version, data)
            val vastAdWrapper = VastAdWrapper(vastResponse, vastData.vastContentOriginalDocument, vastData.adTagUrl)
            requestListener.onSuccess(vastAdWrapper)
        }

        override fun onError(error: VideoAdLoadError) {
            reportError(this@VastWrapperLoader, error)
            requestListener.onError(error)
        }
    }

    companion object {
        private fun reportSuccess(loader: VastWrapperLoader) {
            loader.adLoadingPhasesManager.completePhase(
                AdLoadingPhaseType.VAST_LOADING,
                VastLoadingResult("success", null),
                loader.vastRequestConfiguration,
            )
        }

        private fun reportError(loader: VastWrapperLoader, error: VideoAdLoadError) {
            loader.adLoadingPhasesManager.completePhase(
                AdLoadingPhaseType.VAST_LOADING,
                VastLoadingResult("error", error),
                loader.vastRequestConfiguration,
            )
        }
    }

    override fun onSuccess(data: VastAdWrapper) {
        val vastData = data.vast
        val dataRequestListener = VastDataRequestListener(data, requestListener)
        // Control continues in VastDataRequestListener, which closes the phase and notifies the
        // listener once the handler answers.
        responseHandler.handle(vastData.videoAds, dataRequestListener)
    }

    override fun onError(error: VideoAdLoadError) {
        // An error before handling closes the phase exactly as reportError does, then goes
        // straight to the listener.
        adLoadingPhasesManager.completePhase(
            AdLoadingPhaseType.VAST_LOADING,
            VastLoadingResult("error", error),
            vastRequestConfiguration,
        )
        requestListener.onError(error)
    }

}
