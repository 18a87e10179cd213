/*
 * Receives the outcome of an interstitial ad load, reports it, and passes it to the caller's
 * listeners on the handler's thread. That thread is the main looper unless another handler is
 * injected. The ad unit id and both listeners are set separately. Reporting and show-controller
 * creation run on the calling thread, while listener calls are posted and so arrive later in the
 * handler's queue.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Interstitial ad loader.
 */
internal class InterstitialAdLoader(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    private val rewardedAdShowApiControllerFactoryFactory: InterstitialAdShowControllerFactory,
    private val handler: Handler,
    private val adLoadingResultReporter: AdLoadingResultReporter,
) : AdLoadListener<InterstitialAdData> {

    public constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        adLoadingPhasesManager: AdLoadingPhasesManager,
        rewardedAdShowApiControllerFactoryFactory: InterstitialAdShowControllerFactory,
    ) : this(
        context = context,
        adConfiguration = adConfiguration,
        adLoadingPhasesManager = adLoadingPhasesManager,
        rewardedAdShowApiControllerFactoryFactory = rewardedAdShowApiControllerFactoryFactory,
        handler = Handler(Looper.getMainLooper()),
        adLoadingResultReporter = AdLoadingResultReporter(context, adConfiguration, adLoadingPhasesManager),
    )

    /**
     * Used only to stamp the error handed to the listener on failure.
     */
    private var adUnitId: String? = null
    private var adListener: InterstitialAdListener? = null
    private var completionListener: AdLoadingCompletionListener? = null

    public fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * Set an ad listener.
     *
     * @param listener An `InterstitialAdListener` listener.
     */
    public fun setAdLoadListener(listener: InterstitialAdListener?) {
        adListener = listener
    }

    public fun setCompletionListener(listener: AdLoadingCompletionListener) {
        completionListener = listener
    }

    /**
     * Called when the ad fails to load.
     *
     * @param error Request error info.
     */
    public override fun onAdFailedToLoad(error: AdFetchRequestError) {
        // The failure is reported at once; the listener is notified later through the handler.
        adLoadingResultReporter.reportFailure(error.description)
        val runnable = Runnable { notifyError(error, this) }
        handler.post(runnable)
    }

    /**
     * Called when an ad is loaded.
     *
     * @param ad Loaded ad data.
     */
    public override fun onAdLoaded(ad: InterstitialAdData) {
        adLoadingResultReporter.reportSuccess()
        // The show controller is created before posting, so the listener receives it ready to use.
        val showController = rewardedAdShowApiControllerFactoryFactory.createShowController(ad)
        val runnable = Runnable { notifyLoaded(this, showController) }
        handler.post(runnable)
    }

    public fun reportAdConfiguration(adConfiguration: AdRequestConfiguration) {
        val reportData = AdConfigurationReportData(adConfiguration)
        adLoadingResultReporter.reportAdConfiguration(reportData)
    }

    public fun reportParameters(reportParameterManager: ReportParameterManager) {
        adLoadingResultReporter.reportParameters(reportParameterManager)
    }

    private companion object {
        /**
         * Listeners are read when the posted task runs, not when it was posted, so a listener set
         * or cleared in between is the one that takes effect; the completion listener always fires
         * after the ad listener.
         */
        private fun notifyLoaded(
            interstitialAdLoader: InterstitialAdLoader,
            interstitialAd: InterstitialAd,
        ) {
            interstitialAdLoader.adListener?.onAdLoaded(interstitialAd)
            interstitialAdLoader.completionListener?.onAdLoadingCompleted()
        }

        private fun notifyError(error: AdFetchRequestError, interstitialAdLoader: InterstitialAdLoader) {
            // Rebuilds the error with the same code and messages plus the current ad unit id,
            // which is null if setAdUnitId was never called.
            val deprecatedResponse = AdFetchRequestError(
                error.errorCode, error.description, error.displayMessage, interstitialAdLoader.adUnitId
            )
            interstitialAdLoader.adListener?.onAdFailedToLoad(deprecatedResponse)
            interstitialAdLoader.completionListener?.onAdLoadingCompleted()
        }
    }
}
