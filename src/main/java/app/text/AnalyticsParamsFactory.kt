package app.text

import com.yandex.passport.internal.analytics.EventReporter

/** Parameter maps for the login SDK's analytics events. */
object AnalyticsParamsFactory {

    /** A fresh, empty parameter map for an event that [eventReporter] will send. */
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") eventReporter: EventReporter): MutableMap<String, String> = HashMap()

    /** Appends [value] and [close] to [builder] and gives the text, e.g. a data class's toString. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Float, close: Char): String = builder.append(value).append(close).toString()

    /** Appends [value] and [tail] to [builder] and gives the text, e.g. a format pattern. */
    @JvmStatic
    fun buildString(builder: StringBuilder, value: Int, tail: String): String = builder.append(value).append(tail).toString()
}
