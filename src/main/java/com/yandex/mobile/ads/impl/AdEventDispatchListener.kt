package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/** Hears a full-screen ad's events as its controller reports them. */
internal interface AdEventDispatchListener {
    fun onAdClicked()

    fun onAdDismissed()

    fun onAdShown()

    fun onAdImpression(impressionData: AdImpressionData?)
}

/** Hears that a full-screen ad was shown (the dispatcher's delegate). */
internal interface AdEventListener {
    fun onAdShown()
}

/** The listener that a full-screen ad's events and presentation errors are handed on to. */
internal interface AdInteractionListener {
    fun onAdClicked()

    fun onAdDismissed()

    fun onAdShown()

    fun onAdImpression(impressionData: AdImpressionData?)

    fun onAdFailedToShow(error: AdPresentationErrorWrapper)
}

/** Hands a full-screen ad's events on to the app's interstitial listener, when it has set one. */
internal class AdEventListenerHolder(
    private val listener: InterstitialAdEventListener?,
) : AdInteractionListener {
    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed()
    }

    override fun onAdShown() {
        listener?.onAdShown()
    }

    override fun onAdImpression(impressionData: AdImpressionData?) {
        listener?.onAdImpression(impressionData?.let { AdImpressionDataWrapper(it) })
    }

    override fun onAdFailedToShow(error: AdPresentationErrorWrapper) {
        listener?.onAdFailedToShow(AdErrorImpl(error.description()))
    }
}

/** A presentation error, by its description, as the SDK's listeners get it. */
class AdPresentationErrorWrapper(val adPresentationError: String) {
    fun description(): String = adPresentationError
}
