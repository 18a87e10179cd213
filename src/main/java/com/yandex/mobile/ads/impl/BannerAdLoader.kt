/*
 * Loads a banner from an already received ad response: the response is remembered, reported to the
 * adapter reporter, and handed to the creation handler with a callback bound to the load
 * controller. Creation failures go back to that controller, while a created banner gets a web view
 * listener that wraps the callback. Destroying releases the creation handler and forgets the
 * response.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class BannerAdLoader(
    private val adLoadController: BaseAdLoadController,
    sdkEnvironmentModule: SdkEnvironmentModule,
    adConfiguration: AdRequestConfiguration,
    bannerAdSizeValidator: BannerSizeValidator,
    sdkBannerHtmlAdCreator: SdkBannerHtmlAdCreator,
    private val adCreationHandler: AdCreationHandler<BannerAd>,
    private val sdkAdapterReporter: AdapterReporter,
) : BannerAdLoaderInterface {

    private var currentAdResponse: AdResponse<String>? = null

    override fun destroy(context: Context) {
        SdkLogger.d()
        adCreationHandler.release()
        // Clearing the response makes the ad info getter return null after destroy.
        currentAdResponse = null
    }

    override fun getAdInfo() = currentAdResponse?.adId

    override fun loadAd(
        context: Context, adResponse: AdResponse<String>
    ) {
        currentAdResponse = adResponse
        // The response is reported twice, once through the overload taking a third argument passed
        // as null and once through the two-argument overload.
        sdkAdapterReporter.report(context, adResponse, null)
        sdkAdapterReporter.report(context, adResponse)
        val adCreationListener: AdCreatedListener<BannerAd> =
            AdCreationCallback(adLoadController)
        adCreationHandler.createAd(context, adResponse, adCreationListener)
    }

    class AdCreationCallback(
        private val adViewController: BaseAdLoadController,
    ) : com.yandex.mobile.ads.impl.AdCreatedListener<BannerAd> {
        override fun onAdCreationFailed(adFetchRequestError: AdFetchRequestError) {
            adViewController.onAdCreationFailed(adFetchRequestError)
        }

        override fun onAdCreated(ad: BannerAd) {
            // Nothing is reported to the load controller here; the created banner only receives a
            // web view listener built around this callback.
            ad.setWebViewListener(BannerAdWebViewListener(this))
        }
    }

}
