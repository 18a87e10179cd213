package app.text

import com.yandex.passport.internal.analytics.EventReporter

/** Parameter maps for the login SDK's analytics events. */
object AnalyticsParamsFactory {

    /** A fresh, empty parameter map for an event that [eventReporter] will send. */
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") eventReporter: EventReporter): MutableMap<String, String> = HashMap()
}
