/*
 * Reports an event and, if includeValue is set, a second positive user action event carrying that
 * event's name under "value".
 */
package app.metrica

import analytics.MetricaEvent

internal fun MetricaReporter.trackEventWithValue(event: MetricaEvent, includeValue: Boolean = false) {
    reportEvent2(event)
    if (includeValue) {
        reportEvent2(PositiveUserActionEvent(mapOf("value" to event.name)))
    }
}
