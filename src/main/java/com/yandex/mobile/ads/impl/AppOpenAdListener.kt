package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData

/** Hears an app open ad's events as the SDK reports them. */
internal interface AppOpenAdListener {
    fun onAdClicked()

    fun onAdDismissed()

    fun onAdShown()

    fun onAdFailedToShow(adError: AdPresentationErrorWrapper)

    fun onAdImpression(impressionData: AdImpressionData?)
}
