package com.yandex.passport.legacy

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
}
