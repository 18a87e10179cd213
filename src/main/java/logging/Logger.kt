/*
 * Funnels every overload into log(level, tag, message, throwable), the only place that checks
 * enabled, picks the default tag and appends stack traces. Overloads taking a nullable message log
 * an empty string for null; the inline lambda overloads build their message only when logging is
 * on.
 */
package logging

import android.util.Log

/**
 * The app's log. Messages go to android.util.Log while [isEnabled]; callers check [isEnabled]
 * before building a message. Calls without a tag use [DEFAULT_TAG].
 */
object Logger {
    const val DEFAULT_TAG = "Rhythm"

    /**
     * Volatile so a switch made on one thread is seen by threads already logging.
     */
    @Volatile
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun log(level: LogLevel, tag: String? = null, message: String, throwable: Throwable? = null) {
        // A disabled logger drops the message before any stack trace is formatted.
        if (!enabled) return
        // For example, message "load failed" with an IOException becomes that line, a newline,
        // then the full stack trace.
        val text = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        Log.println(level.priority, tag ?: DEFAULT_TAG, text)
    }

    @JvmStatic
    inline fun log(level: LogLevel, message: () -> String) {
        // message() is not called while disabled, so its string is never built.
        if (isEnabled()) log(level, null, message(), null)
    }

    @JvmStatic
    fun log(message: String) = log(LogLevel.DEBUG, null, message, null)

    @JvmStatic
    fun log(tag: String, message: String) = log(LogLevel.DEBUG, tag, message, null)

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, message: String?, throwable: Throwable? = null) =
        log(LogLevel.VERBOSE, tag, message.orEmpty(), throwable)

    @JvmStatic
    fun d(message: String) = log(LogLevel.DEBUG, null, message, null)

    /**
     * The throwable's toString, its class name and message, doubles as the message, followed by
     * its stack trace.
     */
    @JvmStatic
    fun d(throwable: Throwable) = log(LogLevel.DEBUG, null, throwable.toString(), throwable)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String?, throwable: Throwable? = null) =
        log(LogLevel.DEBUG, tag, message.orEmpty(), throwable)

    @JvmStatic
    inline fun d(message: () -> String) = log(LogLevel.DEBUG, message)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String?, throwable: Throwable? = null) =
        log(LogLevel.INFO, tag, message.orEmpty(), throwable)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String?, throwable: Throwable? = null) =
        log(LogLevel.WARN, tag, message.orEmpty(), throwable)

    @JvmStatic
    fun w(throwable: Throwable, message: String) = log(LogLevel.WARN, null, message, throwable)

    @JvmStatic
    fun e(message: String) = log(LogLevel.ERROR, null, message, null)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) =
        log(LogLevel.ERROR, tag, message.orEmpty(), throwable)

    /**
     * A null throwable logs just the message.
     */
    @JvmStatic
    fun e(throwable: Throwable?, message: String) = log(LogLevel.ERROR, null, message, throwable)

    @JvmStatic
    inline fun e(message: () -> String) = log(LogLevel.ERROR, message)
}

/** Logs this throwable as an error under [tag] with the lazily built message. */
inline fun Throwable.log(tag: String, message: () -> String) {
    if (Logger.isEnabled()) Logger.e(tag, message(), this)
}
