package com.yandex.passport.legacy

import android.util.Log
import com.yandex.passport.api.DeliveryTask
import com.yandex.passport.api.PassportLogLevel
import logging.LogLevel
import logging.Logger

/**
 * The login SDK's older log calls: plain messages under the SDK's tag, written through the app's
 * [Logger] while it is enabled.
 */
object LegacyLogger {
    const val TAG = "Passport"

    @JvmStatic
    fun log(message: String) = Logger.log(LogLevel.DEBUG, TAG, message, null)

    @JvmStatic
    fun debug(message: String) = Logger.log(LogLevel.DEBUG, TAG, message, null)

    @JvmStatic
    fun d(message: String, throwable: Throwable?) = Logger.log(LogLevel.DEBUG, TAG, message, throwable)

    @JvmStatic
    fun warn(message: String) = Logger.log(LogLevel.WARN, TAG, message, null)

    @JvmStatic
    fun logError(throwable: Throwable) = Logger.log(LogLevel.ERROR, TAG, throwable.message.orEmpty(), throwable)

    /** The host app's log sink; when set, [log] with a priority also writes there. */
    @Volatile
    @JvmField
    var sink: DeliveryTask? = null

    /** Logs at an android.util.Log [priority]; the line also goes to [sink] when one is set. */
    @JvmStatic
    fun log(priority: Int, message: String, throwable: Throwable?) {
        val level = when (priority) {
            Log.VERBOSE -> LogLevel.VERBOSE
            Log.DEBUG -> LogLevel.DEBUG
            Log.INFO -> LogLevel.INFO
            Log.WARN -> LogLevel.WARN
            else -> LogLevel.ERROR
        }
        Logger.log(level, TAG, message, throwable)
        val sink = sink ?: return
        val passportLevel = when (priority) {
            Log.VERBOSE -> PassportLogLevel.VERBOSE
            Log.DEBUG -> PassportLogLevel.DEBUG
            Log.INFO -> PassportLogLevel.INFO
            Log.WARN -> PassportLogLevel.WARN
            Log.ERROR -> PassportLogLevel.ERROR
            else -> PassportLogLevel.ASSERT
        }
        if (throwable == null) {
            sink.log(passportLevel, TAG, message)
        } else {
            sink.logThrowable(passportLevel, TAG, message, throwable)
        }
    }
}
