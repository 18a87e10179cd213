/*
 * Runs only the first runnable passed to runOnce; it executes outside the lock, after the flag is
 * set.
 */
package com.yandex.mobile.ads.impl

/**
 * @suppress
 */
class RunOnceGuard {

    private val lock = Any()

    private var hasRun = false

    fun runOnce(runnable: Runnable) {
        synchronized(lock) {
            if (hasRun) {
                return
            }
            hasRun = true
        }
        runnable.run()
    }
}
