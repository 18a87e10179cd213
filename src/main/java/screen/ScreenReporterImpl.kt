package screen

import analytics.Analytics
import analytics.EventBuilder
import com.yandex.rhythm.metrica.api.EventData

/**
 * Sends screen events to [analytics]; each event is named by the screen's component path plus
 * the given components, e.g. "subscriptions.search.submit", and carries the screen's parameters.
 */
class ScreenReporterImpl(
    private val eventData: EventData,
    private val analytics: Analytics,
) : ScreenReporter {

    override fun reportEvent(event: String, components: Array<String>, block: (EventBuilder.() -> Unit)?) {
        analytics.reportEvent2(eventData.withTags(*components).withEvent(event, block))
    }
}
