package com.yandex.passport.internal.logging

/**
 * The SDK's log. Lines go to [delegate], which the initializer sets from the host app's log sink;
 * until then, or without a sink, [Logger.Disabled] drops them. Callers check
 * `delegate.isEnabled` before building a message.
 */
object Logging {

    const val DEFAULT_TAG = "Passport"

    @Volatile
    @JvmField
    var delegate: Logger = Logger.Disabled

    @JvmStatic
    @JvmOverloads
    fun log(logLevel: LogLevel, tag: String? = null, message: String) {
        delegate.log(logLevel, tag ?: DEFAULT_TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun log(logLevel: LogLevel, tag: String? = null, message: String, th: Throwable) {
        delegate.logThrowable(logLevel, tag ?: DEFAULT_TAG, message, th)
    }

    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        ASSERT,
    }

    interface Logger {
        fun log(logLevel: LogLevel, tag: String, message: String)

        fun logThrowable(logLevel: LogLevel, tag: String, message: String, th: Throwable)

        val isEnabled: Boolean

        /** Drops every line. */
        object Disabled : Logger {
            override fun log(logLevel: LogLevel, tag: String, message: String) = Unit

            override fun logThrowable(logLevel: LogLevel, tag: String, message: String, th: Throwable) = Unit

            override val isEnabled: Boolean
                get() = false
        }
    }
}
