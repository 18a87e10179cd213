// Stand-in for the maker's ads SDK (not the real SDK): the app's listener of an app open ad.
package com.yandex.mobile.ads.appopenad

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

/** Hears an app open ad's show, failure to show, dismissal, click and impression. */
interface AppOpenAdEventListener {
    fun onAdShown()

    fun onAdFailedToShow(adError: AdError)

    fun onAdDismissed()

    fun onAdClicked()

    fun onAdImpression(impressionData: ImpressionData?)
}
