/*
 * Merges concurrent autograb requests into a single load. Each listener is registered in a weak
 * map. Only a request that finds nothing in progress starts AppMetricaAutograbLoader and posts a
 * 30-second timeout on the handler. The first of three outcomes ends the round: the loader
 * callback, the timeout, or an exception while starting. That outcome snapshots and clears all
 * listeners, cancels pending handler messages and resets the in-progress flag. Every listener is
 * then called outside the lock, with a null id on timeout or error.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

internal class AutograbRequestManager(
    private val appMetricaAutograbLoader: AppMetricaAutograbLoader,
    private val appMetricaErrorProvider: AppMetricaErrorProvider,
    private val stopStartupParamsRequestHandler: Handler,
) : AutograbRequestHandler {

    /**
     * Weak keys let a listener that is garbage collected drop out without being cancelled. Map
     * values are never used.
     */
    private val listeners = WeakHashMap<AutograbRequestListener, Any?>()
    private var isRequestInProgress = false

    private companion object {

        private val timeoutMillis = TimeUnit.SECONDS.toMillis(30)
        private val lock = Any()
    }

    override fun cancelAutograbRequest(autograbRequestListener: AutograbRequestListener) {
        synchronized(lock) {
            listeners.remove(autograbRequestListener)
        }
    }

    override fun requestAutograb(autograbRequestListener: AutograbRequestListener) {
        synchronized(lock) {
            listeners[autograbRequestListener] = null
        }
        try {
            tryStartRequest()
        } catch (throwable: Throwable) {
            Logger.error()
            appMetricaErrorProvider.getLoadingError()
            clearAllListeners()
        }
    }

    private fun resetRequestState() {
        synchronized(lock) {
            // Removing the pending timeout stops it from firing against a round that has already
            // finished.
            stopStartupParamsRequestHandler.removeCallbacksAndMessages(null)
            isRequestInProgress = false
        }
    }

    private fun tryStartRequest() {
        // The check and the set happen together under the lock, so concurrent callers start at
        // most one load.
        val needStartRequest = synchronized(lock) {
            if (!isRequestInProgress) {
                isRequestInProgress = true

                true
            } else {
                false
            }
        }

        if (needStartRequest) {
            scheduleTimeout()

            appMetricaAutograbLoader.loadAutograb(Callback())
        }
    }

    private fun clearAllListeners(autograbId: String? = null) {
        Logger.log()
        val allListeners = synchronized(lock) {
            // The copy lets the listeners be notified after the lock is released.
            val allListeners = HashSet(listeners.keys)
            listeners.clear()
            resetRequestState()

            allListeners
        }
        allListeners.forEach {
            it.onAutograbLoaded(autograbId)
        }
    }

    // Releases all waiting listeners if no result arrives in time.
    private fun scheduleTimeout() {
        stopStartupParamsRequestHandler.postDelayed(
            {
                appMetricaErrorProvider.getTimeoutError()
                clearAllListeners()
            },
            timeoutMillis
        )
    }

    private inner class Callback : AppMetricaAutograbCallback {

        override fun onAutograbLoaded(autograbId: String?) {
            // Every waiting listener receives the loaded id.
            clearAllListeners(autograbId)
        }
    }
}
