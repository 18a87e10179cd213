/*
 * Loads one feed item ad. loadAd sends the request through the AdLoaderBase pipeline, and a
 * successful raw response is reported and then given to a native ad loader to build. Two inner
 * listeners handle the results. NativeAdCreateListener accepts only a SliderAd and wraps it in a
 * NativeFeedItem for the feed listener; any other ad goes to the failure path.
 * NativeAdResponseListener reports the request and its outcome through the adapter reporter. Load
 * failures reach the feed listener after the base class handles them.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class NativeFeedItemLoader(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    adConfiguration: AdRequestConfiguration,
    private val feedItemLoadListener: FeedItemLoadListener,
    private val adRequestData: AdRequestData,
    feedSessionData: FeedSessionData?,
    private val sdkAdapterReporter: AdRequestHelper,
    private val requestParameterManager: AdSizeProvider,
    private val nativeResponseCreator: NativeAdLoader,
    private val htmlAdResponseReportManager: ReportParameterManager,
) : AdLoaderBase<String>(
    context = context,
    adConfiguration = adConfiguration,
    adLoadingPhasesManager = AdLoadingPhasesManager(),
    feedSessionData = feedSessionData,
) {

    fun loadAd() {
        requestAd(adRequestData)
    }

    override fun onAdLoadFailed(error: AdFetchRequestError) {
        // Base handling runs first; only then does the feed listener hear of the failure.
        super.onAdLoadFailed(error)
        feedItemLoadListener.onAdLoadFailed(error)
    }

    override fun onAdLoaded(adResponse: AdResponse<String>) = with(adResponse) {
        super.onAdLoaded(this)

        // The response and its loading phases are reported before native ad creation starts.
        htmlAdResponseReportManager.report(this)
        htmlAdResponseReportManager.report(adLoadingPhases)

        nativeResponseCreator.loadAd(
            adResponse,
            NativeAdCreateListener(adResponse),
            NativeAdResponseListener(adResponse)
        )
    }

    inner class NativeAdResponseListener(
        private val adResponse: AdResponse<String>
    ) : AdResponseListener {

        override fun onNativeAdRequestFailed(adRequestError: AdFetchRequestError) {
            // Both callbacks report twice: first with the size provider, then with the result,
            // which is null on failure.
            sdkAdapterReporter.report(adRequestInfo, adResponse, requestParameterManager)
            sdkAdapterReporter.report(adRequestInfo, adResponse, null as NativeAdRequestResult?)
        }

        override fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse) {
            val adRequestResult = NativeAdRequestResult(
                adResponse,
                nativeAdResponse,
                adLoadingPhases
            )
            sdkAdapterReporter.report(adRequestInfo, adResponse, requestParameterManager)
            sdkAdapterReporter.report(adRequestInfo, adResponse, adRequestResult)
        }
    }

    inner class NativeAdCreateListener(
        private val adResponse: AdResponse<String>
    ) : NativeAdLoader.NativeAdLoadListener {

        override fun onNativeAdCreateFailed(adRequestError: AdFetchRequestError) {
            handleAdRequestFailure(adRequestError)
        }

        override fun onNativeAdCreated(nativeAd: NativeAdPrivate) {
            // Only slider ads become feed items; any other native ad type is failed with the
            // unexpected native ad error.
            if (nativeAd is SliderAd) {
                // prepareSliderAd runs before the item is handed to the feed listener.
                prepareSliderAd()
                feedItemLoadListener.onFeedItemLoaded(NativeFeedItem(nativeAd, adResponse))
            } else {
                handleAdRequestFailure(AdRequestErrors.UNEXPECTED_NATIVE_AD)
            }
        }
    }
}
