/*
 * Adapts the internal Logging.Logger interface to a DeliveryTask supplied from outside,
 * translating each log level to its PassportLogLevel counterpart and forwarding the tag, message
 * and throwable unchanged.
 */
package com.yandex.passport.internal.logging

import com.yandex.passport.api.PassportLogLevel
import com.yandex.passport.api.DeliveryTask

class LogAdapter(val wrapped: DeliveryTask) : Logging.Logger {

    override fun log(
        logLevel: Logging.LogLevel,
        tag: String,
        message: String
    ) {
        wrapped.log(mapLogLevel(logLevel), tag, message)
    }

    override fun logThrowable(
        logLevel: Logging.LogLevel,
        tag: String,
        message: String,
        th: Throwable
    ) {
        wrapped.logThrowable(mapLogLevel(logLevel), tag, message, th)
    }

    /**
     * Always reports enabled, so callers that check it never skip a log call.
     */
    override val isEnabled: Boolean
        get() = true

    companion object {
        private fun mapLogLevel(level: Logging.LogLevel): PassportLogLevel {
            // The when has no else branch, so a new level fails to compile until it is mapped
            // here; WARNING is the one name that differs, mapping to WARN.
            return when (level) {
                Logging.LogLevel.VERBOSE -> PassportLogLevel.VERBOSE
                Logging.LogLevel.DEBUG -> PassportLogLevel.DEBUG
                Logging.LogLevel.INFO -> PassportLogLevel.INFO
                Logging.LogLevel.WARNING -> PassportLogLevel.WARN
                Logging.LogLevel.ERROR -> PassportLogLevel.ERROR
                Logging.LogLevel.ASSERT -> PassportLogLevel.ASSERT
            }
        }
    }
}
