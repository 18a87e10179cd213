/*
 * Reports SDK initialization completion by running the listener's callback on the mobile ads
 * executor rather than directly in the calling method.
 */
package com.yandex.mobile.ads.impl

class SdkInitializationNotifier(
    private val mobileAdsExecutor: MobileAdsExecutor,
    private val initializationListener: InitializationListener
) {

    fun notifyCompletionAsync() {
        mobileAdsExecutor.execute(Runnable { notifyCompletion(this) })
    }

    private companion object {
        fun notifyCompletion(notifier: SdkInitializationNotifier) {
            notifier.initializationListener.onInitializationCompleted()
        }
    }
}
