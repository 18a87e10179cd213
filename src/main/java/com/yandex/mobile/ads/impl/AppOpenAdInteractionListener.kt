package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData

/** Hears an app open ad's load and the user's interaction with it. */
internal interface AppOpenAdInteractionListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdFetchRequestError)

    fun onAdImpression(data: AdImpressionData?)

    fun onAdClicked()

    fun onLeftApplication()

    fun onReturnedToApplication()
}
