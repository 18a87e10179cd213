/*
 * Picks the close handler for an ad response: rewarded ads get a handler wired to the activity
 * listener and close verification, and every other type gets a default one that uses neither.
 */
package com.yandex.mobile.ads.impl

internal class CloseHandlerFactory(
    private val adActivityListener: AdActivityListener
) {
    fun createCloseHandler(
        adResponse: AdResponse<*>,
        closeVerificationController: CloseVerificationController
    ): AdBlockCompleteListener {
        val adActivityListener = adActivityListener
        return if (adResponse.adType == AdInfo2.REWARDED) {
            val rewardedCloseListener = RewardedCloseListener(adActivityListener)
            RewardedCloseHandler(adActivityListener, closeVerificationController, rewardedCloseListener)
        } else {
            DefaultCloseHandler()
        }
    }
}
