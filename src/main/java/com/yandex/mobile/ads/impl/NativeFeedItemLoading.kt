package com.yandex.mobile.ads.impl

import android.content.Context

/** Hears how one feed item's ad load ended (NativeFeedItemLoader's listener). */
internal interface FeedItemLoadListener {
    fun onFeedItemLoaded(feedItem: NativeFeedItem)

    fun onAdLoadFailed(error: AdFetchRequestError)
}

/** The listener of a feed's ad loads (AdLoaderFactory's name for FeedItemLoadListener). */
internal typealias FeedAdChunksListener = FeedItemLoadListener

/** A loaded feed item: the slider ad that it shows and the response that it came in. */
internal class NativeFeedItem(val nativeAd: SliderAd, val adResponse: AdResponse<String>)

/** A native ad request's result: the response, the native ad response made from it and the load's phase timings. */
internal class NativeAdRequestResult(
    val adResponse: AdResponse<String>,
    val nativeAdResponse: NativeAdResponse,
    val adLoadingPhases: List<PhaseTiming>,
)

/** The size that a configuration's ads are requested at. */
internal class AdSizeProvider(private val adConfiguration: AdRequestConfiguration) {
    fun getSizeInfo(): AdSizeInfo? = adConfiguration.sizeInfo
}

/**
 * Reports a native ad request to the SDK's analytics: the size it was requested at ("ad_request_size") and
 * its result ("ad_request_result": the ad count and phase timings, or a failure when there is no result).
 */
internal class AdRequestHelper(private val adConfiguration: AdRequestConfiguration) {

    fun report(adRequestInfo: AdRequestData?, adResponse: AdResponse<String>, adSizeProvider: AdSizeProvider) {
        val parameters = baseParameters(adRequestInfo, adResponse)
        adSizeProvider.getSizeInfo()?.let {
            parameters["width"] = it.width
            parameters["height"] = it.height
            parameters["size_type"] = it.sizeType.name.lowercase()
        }
        report("ad_request_size", parameters)
    }

    fun report(adRequestInfo: AdRequestData?, adResponse: AdResponse<String>, result: NativeAdRequestResult?) {
        val parameters = baseParameters(adRequestInfo, adResponse)
        parameters["status"] = if (result == null) "failure" else "success"
        result?.let {
            parameters["ads_count"] = it.nativeAdResponse.items.size
            it.adLoadingPhases.forEach { phase -> parameters[phase.phaseType.name.lowercase()] = phase.duration }
        }
        report("ad_request_result", parameters)
    }

    /** AdLoadController's form of the size report (the request data is the configuration's). */
    fun setAdSizeProvider(context: Context, adResponse: AdResponse<String>, adSizeProvider: AdSizeProvider) =
        report(null, adResponse, adSizeProvider)

    /** AdLoadController's form of the result report: a null result is a failed request. */
    fun setNativeAdRequestResult(context: Context, adResponse: AdResponse<String>, result: NativeAdRequestResult?) =
        report(null, adResponse, result)

    private fun baseParameters(adRequestInfo: AdRequestData?, adResponse: AdResponse<String>): MutableMap<String, Any> {
        val parameters = mutableMapOf<String, Any>()
        (adRequestInfo?.adUnitId ?: adConfiguration.adUnitId)?.let { parameters["ad_unit_id"] = it }
        adResponse.requestId?.let { parameters["request_id"] = it }
        return parameters
    }

    private fun report(eventType: String, parameters: MutableMap<String, Any>) {
        adConfiguration.sdkEnvironmentModule.getReporter().report(ReportEvent(eventType, parameters))
    }
}
