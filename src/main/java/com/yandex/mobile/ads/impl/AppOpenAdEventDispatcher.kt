/*
 * Relays app-open ad events to an optional interaction listener on the main thread. Load results
 * are first recorded by the result reporter on the caller's thread. Each event is then posted to
 * the handler, where a companion function reads the listener and invokes it. The listener is read
 * only when the posted task runs, so setting or clearing it after an event is posted still changes
 * who receives that event.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.monetization.ads.common.AdImpressionData

internal class AppOpenAdEventDispatcher(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    private val handler: Handler,
    private val adLoadingResultReporter: AdLoadingResultReporter
) : com.yandex.mobile.ads.impl.AdLoadEventListener {
    
    constructor(
        context: Context, adConfiguration: AdRequestConfiguration,
        adLoadingPhasesManager: AdLoadingPhasesManager
    ) : this(
        context, adConfiguration, adLoadingPhasesManager,
        Handler(Looper.getMainLooper()),
        AdLoadingResultReporter(context, adConfiguration, adLoadingPhasesManager)
    )

    /**
     * Null means events are dropped at dispatch time. No event is kept for a listener that is set
     * later.
     */
    private var interactionListener: AppOpenAdInteractionListener? = null

    fun setInteractionListener(interactionListener: AppOpenAdInteractionDelegate?) {
        this.interactionListener = interactionListener
    }

    fun reportParameters(reportParameterManager: ReportParameterManager) {
        adLoadingResultReporter.reportParameters(reportParameterManager)
    }

    fun reportAdConfiguration(adConfiguration: AdRequestConfiguration) {
        adLoadingResultReporter.reportAdConfiguration(AdConfigurationReportData(adConfiguration))
    }

    /**
     * Reporting runs before the post, so success is recorded even when no listener is set.
     */
    override fun onAdLoaded() {
        adLoadingResultReporter.reportSuccess()
        
        handler.post { dispatchAdLoaded(this) }
    }

    override fun onAdFailedToLoad(error: AdFetchRequestError) {
        adLoadingResultReporter.reportFailure(error.description)
        
        handler.post { dispatchFailure(this, error) }
    }

    /**
     * The returned, impression and click events are only posted. Unlike the load events, nothing
     * is sent to the result reporter.
     */
    fun postReturnedToApplication() {
        handler.post { dispatchReturnedToApp(this) }
    }

    fun postImpression(data: AdImpressionData?) {
        handler.post { dispatchImpression(this, data) }
    }

    fun postClickedNotification() {
        handler.post { dispatchClicked(this) }
    }

    companion object {
        private fun dispatchFailure(
            callback: AppOpenAdEventDispatcher,
            error: AdFetchRequestError
        ) {
            if (callback.interactionListener != null) {
                callback.interactionListener!!.onAdFailedToLoad(error)
            }
        }

        private fun dispatchImpression(
            dispatcher: AppOpenAdEventDispatcher,
            data: AdImpressionData?
        ) {
            if (dispatcher.interactionListener != null) {
                dispatcher.interactionListener!!.onAdImpression(data)
            }
        }

        private fun dispatchAdLoaded(dispatcher: AppOpenAdEventDispatcher) {
            if (dispatcher.interactionListener != null) {
                dispatcher.interactionListener!!.onAdLoaded()
            }
        }

        private fun dispatchReturnedToApp(dispatcher: AppOpenAdEventDispatcher) {
            if (dispatcher.interactionListener != null) {
                dispatcher.interactionListener!!.onReturnedToApplication()
            }
        }

        /**
         * A click reaches the listener as two callbacks in fixed order, onAdClicked and then
         * onLeftApplication, both in the same posted task.
         */
        private fun dispatchClicked(dispatcher: AppOpenAdEventDispatcher) {
            if (dispatcher.interactionListener != null) {
                dispatcher.interactionListener!!.onAdClicked()
                dispatcher.interactionListener!!.onLeftApplication()
            }
        }
    }
}
