package app.metrica

import analytics.EventBuilder
import tracking.EventTracker

fun EventTracker.trackEventWithComponents(
    event: String,
    components: Array<String>,
    includeUserAction: Boolean = false,
    buildParams: ((EventBuilder) -> Unit)? = null
) {
    // The spread passes the array as the tracker's vararg components.
    track(event, *components, action = buildParams)
    if (includeUserAction) {
        trackUserAction(event, *components)
    }
}

private fun EventTracker.trackUserAction(
    event: String,
    vararg components: String
) {
    val componentsString = components.joinToString(".")
    // Example: components ["a","b"] with event "tap" give "a.b.tap". With no components, the name
    // is just "tap".
    val eventName = if (componentsString.isNotEmpty()) "${componentsString}.${event}" else event
    trackWithCallback("positive_user_action") { builder -> builder.put(eventName, "value") }
}
