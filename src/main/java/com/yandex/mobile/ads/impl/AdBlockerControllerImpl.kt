/*
 * Suspends the caller until an ad blocker detector reports completion, running the wait on the
 * injected dispatcher. Each detectAdBlocker call registers a one-shot listener with the detector
 * and records it in a shared list guarded by lock. On completion, that listener removes and
 * unregisters itself and resumes the caller if the caller is still active. Cancelling one caller
 * unregisters every listener pending at that moment, not just its own.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class AdBlockerControllerImpl(
    context: Context,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val adBlockerDetector: AdBlockerDetector2
) : AdBlockerController {

    private val pendingListeners = mutableListOf<AdBlockerListener>()
    private val lock = Any()

    override suspend fun detectAdBlocker() = withContext<Unit>(coroutineDispatcher) {
        return@withContext suspendCancellableCoroutine { cont ->

            cont.invokeOnCancellation { notifyListeners() }

            addListener(object : AdBlockerListener {
                override fun onAdBlockerDetectionCompleted() {
                    // The removal happens under lock because notifyListeners may read and clear
                    // the same list from a cancelling coroutine.
                    synchronized(lock) { pendingListeners.remove(this) }
                    adBlockerDetector.unregisterListener(this)
                    // The isActive check skips resuming a continuation that was already cancelled.
                    cont.takeIf { it.isActive }?.resume(Unit)
                }
            })
        }
    }

    /**
     * The list is copied and cleared inside the lock, and the unregister calls then run on the
     * copy after the lock is released.
     */
    private fun notifyListeners() {
        synchronized(lock) {
            val listeners = pendingListeners.toList()
            pendingListeners.clear()
            listeners
        }.forEach(adBlockerDetector::unregisterListener)
    }

    private fun addListener(listener: AdBlockerListener) {
        synchronized(lock) {
            pendingListeners.add(listener)
            adBlockerDetector.registerListener(listener)
        }
    }
}
