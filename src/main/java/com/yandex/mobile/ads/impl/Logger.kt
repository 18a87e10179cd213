package com.yandex.mobile.ads.impl

import android.util.Log

/**
 * The ads SDK's log. Its callers pass no message text, only the values worth seeing (or none);
 * each level writes them, comma separated, to android.util.Log under [TAG], with a throwable's
 * stack trace when one is given.
 */
internal object Logger {
    private const val TAG = "MobileAds"

    /** Whether the log is written at all (the SDK settings' `setLoggingEnabled`); on until turned off. */
    @Volatile
    var isEnabled: Boolean = true

    private fun write(priority: Int, args: Array<out Any?>) {
        if (!isEnabled) return
        val throwable = args.firstOrNull { it is Throwable } as Throwable?
        val text = args.filter { it !is Throwable }.joinToString()
        Log.println(priority, TAG, if (throwable == null) text else text + '\n' + Log.getStackTraceString(throwable))
    }

    fun d(vararg args: Any?) = write(Log.DEBUG, args)

    fun debug(vararg args: Any?) = write(Log.DEBUG, args)

    fun log(vararg args: Any?) = write(Log.DEBUG, args)

    fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)

    fun logInfo(vararg args: Any?) = write(Log.INFO, args)

    fun info(vararg args: Any?) = write(Log.INFO, args)

    fun warn(vararg args: Any?) = write(Log.WARN, args)

    fun warning(vararg args: Any?) = write(Log.WARN, args)

    fun logWarning(vararg args: Any?) = write(Log.WARN, args)

    fun error(vararg args: Any?) = write(Log.ERROR, args)

    fun logError(vararg args: Any?) = write(Log.ERROR, args)

    fun logFailure(vararg args: Any?) = write(Log.ERROR, args)

    fun logException(vararg args: Any?) = write(Log.ERROR, args)
}
