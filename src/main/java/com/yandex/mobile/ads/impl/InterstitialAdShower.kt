/*
 * Shows an interstitial ad at most once on behalf of the public API. All show events go through a
 * proxy dispatcher whose target listener can be swapped. Public calls first check the thread. The
 * actual show runs on the main thread, and an atomic flag decides whether it proceeds or reports
 * an already-shown error.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

internal class InterstitialAdShower(
    context: Context,
    private val interstitialAdContentController: InterstitialAdContentController,
    private val proxyInterstitialAdShowListener: AdEventDispatcher,
    private val mainThreadUsageValidator: MainThreadUsageValidator,
    private val mainThreadExecutor: MainThreadRunner,
) : InterstitialAdApi {

    private val isShown = AtomicBoolean(false)

    init {
        // The dispatcher is wired once at construction, so every show event from the content
        // controller passes through it.
        interstitialAdContentController.setShowListener(proxyInterstitialAdShowListener)
    }

    override fun reportError(adEventListener: AdEventListenerHolder) {
        mainThreadUsageValidator.validate()
        // Checks the thread, then sets the holder as the proxy dispatcher's listener. Nothing is
        // reported here.
        proxyInterstitialAdShowListener.setListener(adEventListener)
    }

    override fun getInfo(): AdInfoModel {
        return interstitialAdContentController.getAdInfo()
    }

    override fun show(activity: Activity) {
        mainThreadUsageValidator.validate()
        mainThreadExecutor.runOnMainThread { showAdOnce(activity) }
    }

    // The ad is shown only once; any later call is reported as an error.
    private fun showAdOnce(activity: Activity) {
        // getAndSet swaps the flag and returns its old value in one atomic step, so only one call
        // sees false even if two queued runs race.
        if (!isShown.getAndSet(true)) {
            interstitialAdContentController.show(activity)
        } else {
            proxyInterstitialAdShowListener.reportPresentationError(ShowErrorFactory.createAlreadyShownError())
        }
    }
}
