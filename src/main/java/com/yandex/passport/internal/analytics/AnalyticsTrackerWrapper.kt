package com.yandex.passport.internal.analytics

import io.appmetrica.analytics.IReporterYandex

/**
 * Sends the login SDK's analytics events to its AppMetrica reporter. Null values are left out and the others are sent as text;
 * each of [extensions] may add to the params of every event before it is sent.
 */
class AnalyticsTrackerWrapper(private val reporter: IReporterYandex) {

    val extensions = ArrayList<(MutableMap<String, String>) -> Unit>()

    fun trackEvent(event: AnalyticsEvents.BaseEvent, params: Map<String, Any?>) {
        trackEvent(event.eventName, params)
    }

    fun trackEvent(name: String, params: Map<String, Any?>) {
        val data = HashMap<String, String>()
        for ((key, value) in params) {
            if (value != null) data[key] = value.toString()
        }
        extensions.forEach { it(data) }
        reporter.reportEvent(name, data)
    }

    /** Sends [throwable] to the reporter as an error, under its message. */
    fun reportError(throwable: Throwable) {
        reporter.reportError(throwable.message ?: throwable.javaClass.name, throwable)
    }
}
