package screen

import analytics.EventBuilder

/**
 * Reports a screen's analytics events. Screen models take it by delegation, so they report with
 * plain reportEvent calls.
 */
interface ScreenReporter {

    /**
     * Reports [event] under the screen's event data, with [components] appended to its component
     * path and the parameters set by [block].
     */
    fun reportEvent(
        event: String,
        components: Array<String> = emptyArray(),
        block: (EventBuilder.() -> Unit)? = null,
    )
}
