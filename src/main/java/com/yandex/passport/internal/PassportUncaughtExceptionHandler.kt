package com.yandex.passport.internal

import io.appmetrica.analytics.IReporterYandex

/**
 * Reports an uncaught exception to the SDK's reporter, then hands it to the handler that was the
 * default before this one was installed.
 */
class PassportUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    @JvmField
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    @JvmField
    var reporter: IReporterYandex? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            reporter?.reportError("uncaught exception in ${thread.name}", throwable)
        } finally {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
