package com.yandex.mobile.ads.impl

/**
 * Whether closing a rewarded ad must be confirmed first: until the ad block completes, closing it
 * loses the reward. Once the block completes, the ad closes without a check.
 */
internal class CloseVerificationController {
    var isVerificationRequired = true
        private set

    fun onAdCompleted() {
        isVerificationRequired = false
    }
}
