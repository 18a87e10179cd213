/*
 * Relays ad lifecycle callbacks to an interaction listener by posting every event onto a handler,
 * which by default runs on the main looper, so listeners are called on that thread whatever thread
 * reported the event. Each public callback posts a lambda that goes through a static forwarder
 * into a private notifier, and the notifier reads the listener only when the posted task runs. The
 * delegate given at construction is told only about shown events.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper
import com.monetization.ads.common.AdImpressionData

internal class AdEventDispatcher(
    private val delegate: AdEventListener?,
    private val handler: Handler
) : AdEventDispatchListener {

    constructor(delegate: AdEventListener?) : this(delegate, Handler(Looper.getMainLooper()))

    /**
     * Read inside posted tasks, so a listener set or cleared after an event is posted but before
     * it runs is the one that receives that event.
     */
    private var listener: AdInteractionListener? = null

    override fun onAdClicked() {
        handler.post { forwardAdClicked(this) }
    }

    override fun onAdDismissed() {
        handler.post { forwardAdDismissed(this) }
    }

    override fun onAdShown() {
        handler.post { forwardAdShown(this) }
    }

    override fun onAdImpression(impressionData: AdImpressionData?) {
        handler.post { forwardImpressionData(this, impressionData) }
    }

    /**
     * Only the error's description reaches the listener, wrapped in a new error object.
     */
    fun reportPresentationError(adPresentationError: AdPresentationError) {
        handler.post { forwardPresentationError(adPresentationError, this) }
    }

    fun setListener(listener: AdEventListenerHolder?) {
        this.listener = listener
    }

    companion object {
        private fun notifyAdClicked(dispatcher: AdEventDispatcher) {
            dispatcher.listener?.onAdClicked()
        }

        private fun notifyAdDismissed(dispatcher: AdEventDispatcher) {
            dispatcher.listener?.onAdDismissed()
        }

        private fun notifyAdShown(dispatcher: AdEventDispatcher) {
            dispatcher.listener?.onAdShown()
            // The shown event goes to the interaction listener first, then to the
            // construction-time delegate; both are optional and skipped when null.
            dispatcher.delegate?.onAdShown()
        }

        private fun dispatchImpression(dispatcher: AdEventDispatcher, impressionData: AdImpressionData?) {
            dispatcher.listener?.onAdImpression(impressionData)
        }

        private fun dispatchPresentationError(
            adPresentationError: AdPresentationError,
            dispatcher: AdEventDispatcher
        ) {
            val error = AdPresentationErrorWrapper(adPresentationError.description)
            dispatcher.listener?.onAdFailedToShow(error)
        }

        @JvmStatic
        fun forwardAdClicked(dispatcher: AdEventDispatcher) {
            notifyAdClicked(dispatcher)
        }

        @JvmStatic
        fun forwardAdDismissed(dispatcher: AdEventDispatcher) {
            notifyAdDismissed(dispatcher)
        }

        @JvmStatic
        fun forwardAdShown(dispatcher: AdEventDispatcher) {
            notifyAdShown(dispatcher)
        }

        @JvmStatic
        fun forwardImpressionData(dispatcher: AdEventDispatcher, impressionData: AdImpressionData?) {
            dispatchImpression(dispatcher, impressionData)
        }

        @JvmStatic
        fun forwardPresentationError(adPresentationError: AdPresentationError, dispatcher: AdEventDispatcher) {
            dispatchPresentationError(adPresentationError, dispatcher)
        }
    }
}
