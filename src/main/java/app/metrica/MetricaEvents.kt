/*
 * Extension functions on ScreenReporter that report an event with its components and optional
 * builder params, and can also report a positive_user_action event keyed by the dot-joined
 * components plus the event name.
 */
package app.metrica

import analytics.EventBuilder
import screen.ScreenReporter

fun ScreenReporter.trackEventWithComponents(
    event: String,
    components: Array<String>,
    includeUserAction: Boolean = false,
    buildParams: (EventBuilder.() -> Unit)? = null
) {
    reportEvent(event, components, buildParams)
    if (includeUserAction) {
        trackUserAction(event, *components)
    }
}

fun ScreenReporter.trackUserAction(
    event: String,
    vararg components: String
) {
    val componentsString = components.joinToString(".")
    // Components ["a","b"] with event "tap" give the key "a.b.tap"; with no components the key is
    // just "tap".
    val eventName = if (componentsString.isNotEmpty()) "${componentsString}.${event}" else event
    reportEvent("positive_user_action") { put(eventName, "value") }
}
