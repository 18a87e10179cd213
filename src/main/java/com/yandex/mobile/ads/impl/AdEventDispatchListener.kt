package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData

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

    fun a(impressionData: AdImpressionData?)

    fun a(error: AdPresentationErrorWrapper)
}

/** The app's listener of a full-screen ad, as the ad's shower is handed it. */
internal interface AdEventListenerHolder : AdInteractionListener

/** A presentation error as the app's listener gets it. */
class AdPresentationErrorWrapper(private val description: String) {
    fun description(): String = description
}
