package com.yandex.passport.api

/**
 * The host app's sink for the SDK's log lines.
 */
interface DeliveryTask {
    fun log(logLevel: PassportLogLevel, tag: String, message: String)

    fun logThrowable(logLevel: PassportLogLevel, tag: String, message: String, th: Throwable)
}
