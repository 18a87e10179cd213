package app.analytics.tracking

import analytics.EventBuilder

/**
 * Reports a screen's analytics events: the event name, the components it happened in and its
 * parameters.
 */
interface EventTracker {
    fun reportEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?)

    fun trackEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?)
}
