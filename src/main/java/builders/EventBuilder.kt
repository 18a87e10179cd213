package builders

import aggregation.EventAggregator

/** Holds the aggregators that assertion logs and error logs go to. */
interface EventBuilder {
    val messageAggregator: EventAggregator
    val errorAggregator: EventAggregator
}
