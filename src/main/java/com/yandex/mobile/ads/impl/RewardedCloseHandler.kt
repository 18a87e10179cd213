package com.yandex.mobile.ads.impl

/**
 * The close handler of a rewarded ad: when its ad block completes, the reward is earned, so the
 * ad's close needs no confirmation any more.
 */
internal class RewardedCloseHandler(
    private val adActivityListener: AdActivityListener,
    private val closeVerificationController: CloseVerificationController,
    private val rewardedCloseListener: RewardedCloseListener
) : AdBlockCompleteListener {
    override fun onAdBlockCompleted() {
        closeVerificationController.onAdCompleted()
    }
}
