package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.rewarded.Reward

/** Hears a rewarded ad's events as the SDK reports them (RewardedAdListenerAdapter implements it). */
interface RewardedAdShowListener {
    fun onAdClicked()

    fun onAdDismissed()

    fun onAdShown()

    fun onAdFailedToShow(adError: AdPresentationErrorWrapper)

    fun onAdImpression(data: AdImpressionData?)

    fun onRewarded(reward: AdReward)
}

/** The reward that a shown rewarded ad earned, as the SDK reports it; its callers only pass it on. */
class AdReward

/** The app's [Reward] over the SDK's [AdReward]. */
class RewardImpl(private val reward: AdReward) : Reward
