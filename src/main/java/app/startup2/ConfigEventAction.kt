package app.startup2

import analytics.EventBuilder

// Type 0 puts the value under "testids", any other type under "query".
class ConfigEventAction(val value: String, val eventType: Int) : (EventBuilder) -> Unit {
    /**
     * Only type 0 is treated specially; every other value falls through to "query".
     */
    override fun invoke(event: EventBuilder) {
        when (eventType) {
            0 -> event.put(value = value, key = "testids")
            else -> event.put(value = value, key = "query")
        }
    }
}
