package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * The base of the SDK's ad loaders: [requestAd] sends an ad request for the loader's configuration
 * (see [AdServerRequest]) and hands the parsed response to [onAdLoaded], or the error to
 * [onAdLoadFailed], on the main thread. The ad's data is the response body's text.
 */
internal abstract class AdLoaderBase<T>(
    protected val context: Context,
    protected val adConfiguration: AdRequestConfiguration,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val feedSessionData: FeedSessionData?,
) {

    /** What the last request was sent with; null before the first. */
    var adRequestInfo: AdRequestData? = null
        private set

    /** The loading phases that have completed so far, with their timings. */
    val adLoadingPhases: List<PhaseTiming>
        get() = adLoadingPhasesManager.getCompletedPhases()

    fun setAdUnitId(adUnitId: String?) {
        adConfiguration.adUnitId = adUnitId
    }

    fun setSizeInfo(sizeInfo: AdSizeInfo?) {
        adConfiguration.setSizeInfo(sizeInfo)
    }

    /** Sends the request's values (and the feed session's data, when the loader has one) with the configuration's. */
    @Suppress("UNCHECKED_CAST")
    fun requestAd(adRequestData: AdRequestData) {
        adRequestInfo = adRequestData
        adLoadingPhasesManager.startAdLoading()
        val parameters = (adRequestData.parameters.orEmpty() + mapOf(
            "age" to adRequestData.age,
            "gender" to adRequestData.gender,
            "context_query" to adRequestData.contextQuery,
            "context_tags" to adRequestData.contextTags?.joinToString(","),
            "open_bidding_data" to adRequestData.openBiddingData,
            "feed_session_data" to feedSessionData?.data,
        ))
        AdServerRequest(context, adConfiguration) { body -> body as T }.send(parameters, object : AdServerRequest.Listener<T> {
            override fun onAdLoaded(adResponse: AdResponse<T>) = this@AdLoaderBase.onAdLoaded(adResponse)

            override fun onAdLoadFailed(error: AdFetchRequestError) = this@AdLoaderBase.onAdLoadFailed(error)
        })
    }

    /** The request's phase ends with the response. */
    open fun onAdLoaded(adResponse: AdResponse<T>) {
        adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING)
    }

    /** The request's phase ends with the error. */
    open fun onAdLoadFailed(error: AdFetchRequestError) {
        adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING)
        Logger.debug(error.errorCode, error.description)
    }

    /** A failure after the response (while the ad is made from it) ends the load as a failed request does. */
    fun handleAdRequestFailure(error: AdFetchRequestError) {
        onAdLoadFailed(error)
    }

    /** A slider ad is ready to be handed on: the timings of this load are done with, the next load starts afresh. */
    fun prepareSliderAd() {
        adLoadingPhasesManager.reset()
    }
}
