package app.analytics.screen

import analytics.Analytics
import analytics.EventBuilder
import app.analytics.tracking.EventTracker
import com.yandex.rhythm.metrica.api.EventData

/**
 * Sends a screen's events to analytics, under the screen's event data with the components as
 * labels. Screen models that take a [screen.ScreenReporter] get this one too.
 */
class ScreenReporter(
    private val analytics: Analytics,
    private val eventData: EventData,
) : EventTracker, screen.ScreenReporter {

    override fun reportEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) {
        analytics.reportEvent2(eventData.withLabels(*components).withEvent(event, configuringBlock))
    }

    override fun trackEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) =
        reportEvent(event, components, configuringBlock)
}
