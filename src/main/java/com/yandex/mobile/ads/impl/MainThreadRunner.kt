/*
 * Runs a Runnable at once when already on the main thread, otherwise posts it to a main-thread
 * queue that clearQueue clears.
 */
package com.yandex.mobile.ads.impl

internal class MainThreadRunner {

    private val mainThreadQueue = MainThreadHandler()
    private val mainThreadChecker = MainThreadChecker()

    fun runOnMainThread(runnable: Runnable) {
        if (mainThreadChecker.isMainThread()) {
            runnable.run()
        } else {
            mainThreadQueue.post(runnable)
        }
    }

    fun clearQueue() {
        mainThreadQueue.clear()
    }
}
