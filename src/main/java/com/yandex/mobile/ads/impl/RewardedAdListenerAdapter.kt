package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

/**
 * Adapts internal rewarded-ad show callbacks to the public RewardedAdEventListener, wrapping
 * internal error, impression and reward objects in public implementations. With a null listener
 * nothing is delivered, and each delivery runs inside CallbackStackTraceMarker.
 */
class RewardedAdListenerAdapter(
    private val listener: RewardedAdEventListener?
) : RewardedAdShowListener {

    override fun onAdClicked() {
        CallbackStackTraceMarker {
            listener?.onAdClicked()
        }
    }

    override fun onAdDismissed() {
        CallbackStackTraceMarker {
            listener?.onAdDismissed()
        }
    }

    override fun onAdShown() {
        CallbackStackTraceMarker {
            listener?.onAdShown()
        }
    }

    override fun onAdFailedToShow(adError: AdPresentationErrorWrapper) {
        // The public error is built from the description alone, outside the marked block.
        val prepareAdError = AdErrorImpl(adError.description())
        CallbackStackTraceMarker {
            listener?.onAdFailedToShow(prepareAdError)
        }
    }

    override fun onAdImpression(data: AdImpressionData?) {
        // Missing impression data is passed on as null rather than wrapped.
        val impressionData = data?.let { ImpressionDataImpl(it) }
        CallbackStackTraceMarker {
            listener?.onAdImpression(impressionData)
        }
    }

    override fun onRewarded(reward: AdReward) {
        val rewardInfo = RewardImpl(reward)
        CallbackStackTraceMarker {
            listener?.onRewarded(rewardInfo)
        }
    }
}
