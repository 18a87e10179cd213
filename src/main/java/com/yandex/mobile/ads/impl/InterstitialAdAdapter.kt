/*
 * Exposes an internal interstitial ad through the public InterstitialAd interface, delegating show
 * to it and converting its info.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

internal class InterstitialAdAdapter(
    private val coreInterstitialAd: CoreInterstitialAd,
    private val adInfoConverter: AdInfoConverter
) : InterstitialAd {

    override val info: AdInfo
        get() {
            val adInfo = coreInterstitialAd.getInfo()
            return adInfoConverter.toAdInfo(adInfo)
        }

    override fun setAdEventListener(listener: InterstitialAdEventListener?) {
        coreInterstitialAd.reportError(AdEventListenerHolder(listener))
    }

    override fun show(activity: Activity) {
        coreInterstitialAd.show(activity)
    }

    /**
     * Adapters are equal when their core ads are equal, and hashCode uses the same core ad, so
     * equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is InterstitialAdAdapter && other.coreInterstitialAd == coreInterstitialAd
    }

    override fun hashCode(): Int {
        return coreInterstitialAd.hashCode()
    }
}
