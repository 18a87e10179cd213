package aggregation

import log.LogEvent

/** Takes the log events that a logger hands on. */
interface EventAggregator {
    fun submit(event: LogEvent)
}
