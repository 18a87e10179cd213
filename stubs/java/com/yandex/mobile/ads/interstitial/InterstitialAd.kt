// Stand-in for the maker's ads SDK (not the real SDK): a loaded interstitial ad as the app holds it.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import com.yandex.mobile.ads.common.AdInfo

/** A loaded interstitial ad: its info, the app's listener and its show. */
interface InterstitialAd {
    val info: AdInfo

    fun setAdEventListener(listener: InterstitialAdEventListener?)

    fun show(activity: Activity)
}
