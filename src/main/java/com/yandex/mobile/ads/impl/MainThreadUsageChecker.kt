/*
 * Logs one warning per instance, on the first check call where both thread tests say it is off the
 * main thread.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reports SDK API usage from a background thread.
 */
class MainThreadUsageChecker(context: Context) {

    private val appContext: Context = context.applicationContext
    private val mainThreadChecker = MainThreadChecker()
    private val reported = AtomicBoolean()

    fun check() {
        // getAndSet runs last, so the flag is used up only when a warning is actually logged.
        if (ThreadUtils.isBackgroundThread(appContext) && !mainThreadChecker.isMainThread() && !reported.getAndSet(true)) {
            Logger.warn(ERROR_MESSAGE)
        }
    }

    private companion object {
        const val ERROR_MESSAGE =
            "SDK API usage from a background thread detected. Please, use SDK API only from the main thread."
    }
}
