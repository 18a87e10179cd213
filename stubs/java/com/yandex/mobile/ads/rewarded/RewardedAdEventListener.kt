// Stand-in for the maker's ads SDK (not the real SDK): the app's listener of a rewarded ad, and its reward.
package com.yandex.mobile.ads.rewarded

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

/** Hears a rewarded ad's show, failure to show, dismissal, click, impression and reward. */
interface RewardedAdEventListener {
    fun onAdShown()

    fun onAdFailedToShow(adError: AdError)

    fun onAdDismissed()

    fun onAdClicked()

    fun onAdImpression(impressionData: ImpressionData?)

    fun onRewarded(reward: Reward)
}

/** The reward that a rewarded ad grants; no member of it is read. */
interface Reward
