/*
 * Shares one ad-blocker detection run among many listeners. A registration whose policy check
 * yields request data joins the registry. Only a registration that finds no run in progress starts
 * detection. completionRunnable then clears the flag and notifies all registered listeners. A null
 * policy result completes the listener at once without registering it. getInstance builds one
 * shared instance.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdBlockerDetector2(
    context: Context,
    private val hostAccessController: AdBlockerDetector,
    private val requestPolicyChecker: AdBlockerDetectorRequestPolicyChecker,
    private val listenerRegistry: ListenerRegistry2,
) {

    private var detectionInProgress = false
    private val completionRunnable = AdBlockerListener {
        // The flag is cleared before notifying, so a listener that registers from its callback
        // starts a new run.
        synchronized(lock) { detectionInProgress = false }
        listenerRegistry.notifyListeners()
    }

    fun registerListener(listener: AdBlockerListener) {
        requestPolicyChecker.checkRequestPolicy()?.let { adRequestData ->
            var shouldStartDetection = false
            synchronized(lock) {
                if (detectionInProgress.not()) {
                    shouldStartDetection = true
                    detectionInProgress = true
                }
                listenerRegistry.addListener(listener)
            }
            // Detection starts after the lock is released, so detect never runs while holding it.
            if (shouldStartDetection) {
                hostAccessController.detect(completionRunnable, adRequestData)
            }
        } ?: listener.onAdBlockerDetectionCompleted()
    }

    fun unregisterListener(listener: AdBlockerListener) = synchronized(lock) {
        listenerRegistry.removeListener(listener)
    }

    companion object Factory {

        @Volatile
        private var instance: AdBlockerDetector2? = null

        private val lock = Any()

        fun getInstance(context: Context): AdBlockerDetector2 = instance
            ?: synchronized(lock) {
                instance ?: AdBlockerDetector2(
                    context,
                    AdBlockerDetector(context),
                    AdBlockerDetectorRequestPolicyChecker(context),
                    ListenerRegistry2(),
                ).also { instance = it }
            }
    }
}
