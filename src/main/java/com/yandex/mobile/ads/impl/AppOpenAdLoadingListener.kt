/*
 * Delivers the outcome of an app-open ad load to an optional load callback and then to an optional
 * completion listener, both on the main thread. Each outcome is first recorded by the result
 * reporter on the caller's thread. A successful ad is also wrapped in a show controller from the
 * factory before posting. Listeners are read when the posted task runs, so they can be replaced up
 * until then.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

internal class AppOpenAdLoadingListener(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    private val handler: Handler,
    private val adLoadingResultReporter: AdLoadingResultReporter,
    private val appOpenAdShowApiControllerFactory: AppOpenAdShowApiControllerFactory
) : AdLoadListener<AppOpenAd> {
    
    constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        adLoadingPhasesManager: AdLoadingPhasesManager,
        eventListener: com.yandex.mobile.ads.impl.AdEventListener,
    ) : this(
        context, adConfiguration, adLoadingPhasesManager,
        Handler(Looper.getMainLooper()),
        AdLoadingResultReporter(context, adConfiguration, adLoadingPhasesManager),
        AppOpenAdShowApiControllerFactory(
            context, eventListener
        )
    )

    /**
     * Either listener may stay null. A null one is skipped, and the other still runs.
     */
    private var adLoadListener: AppOpenAdLoadCallback? = null
    private var completionListener: AdLoadingCompletionListener? = null

    fun setLoadListener(adLoadListener: AppOpenAdLoadCallback?) {
        this.adLoadListener = adLoadListener
    }

    fun setCompletionListener(listener: AdLoadingCompletionListener) {
        this.completionListener = listener
    }

    fun reportParameters(reportParameterManager: ReportParameterManager) {
        adLoadingResultReporter.reportParameters(reportParameterManager)
    }

    fun reportAdConfiguration(adConfiguration: AdRequestConfiguration) {
        adLoadingResultReporter.reportAdConfiguration(AdConfigurationReportData(adConfiguration))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        adLoadingResultReporter.reportSuccess()

        // The controller is built on the calling thread before posting, so the callback receives
        // this wrapper rather than the raw ad.
        val controller = appOpenAdShowApiControllerFactory.createController(ad)
        
        handler.post { deliverAppOpenAd(this, controller) }
    }

    override fun onAdFailedToLoad(error: AdFetchRequestError) {
        val requestError = error
        adLoadingResultReporter.reportFailure(requestError.description)
        
        handler.post { deliverFailure(this, requestError) }
    }

    companion object {
        /**
         * In both delivery paths the completion listener fires after the load callback, in the
         * same task, so completion follows the result.
         */
        private fun deliverFailure(listener: AppOpenAdLoadingListener, error: AdFetchRequestError) {
            if (listener.adLoadListener != null) {
                listener.adLoadListener!!.onAdFailedToLoad(error)
            }
            if (listener.completionListener != null) {
                listener.completionListener!!.onLoadingCompleted()
            }
        }

        private fun deliverAppOpenAd(
            listener: AppOpenAdLoadingListener,
            controller: AppOpenAdApiController
        ) {
            if (listener.adLoadListener != null) {
                listener.adLoadListener!!.onAppOpenAdLoaded(controller)
            }
            if (listener.completionListener != null) {
                listener.completionListener!!.onLoadingCompleted()
            }
        }
    }
}
