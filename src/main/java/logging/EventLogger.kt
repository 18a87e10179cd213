/*
 * Turns logger calls into LogEvent objects and submits them. Timing spans and lazy messages go to
 * the main aggregator, while failed assertions and exceptions go to the builder's message and
 * error aggregators. isEnabled is always true.
 */
package logging

import aggregation.EventAggregator
import builders.EventBuilder
import log.LogEvent
import app.reflect.properties.MessageSupplier

class EventLogger(val loggerTag: String, val aggregator: EventAggregator, val builder: EventBuilder) : Logger2 {
	override val isEnabled = true
	
	override fun recordTiming(startMs: Long, endMs: Long, eventMs: Long, message: String?) {
		aggregator.submit(LogEvent.SpanLog(startMs, endMs, eventMs, message))
	}
	
	override fun logMessage(condition: Boolean, timestampMs: Long, message: MessageSupplier) {
		// The supplier is evaluated only when the condition is false, so passing checks cost
		// nothing. Its result must be a String or the cast throws.
		if (!condition) {
			val string = message.invoke() as String
			builder.messageAggregator.submit(LogEvent.AssertLog(loggerTag, string, timestampMs))
		}
	}
	
	override fun logException(region: String, e: RuntimeException, timestampMs: Long) {
		builder.errorAggregator.submit(LogEvent.ErrorLog(loggerTag, region, e, timestampMs))
	}
	
	override fun logLazy(timestampMs: Long, message: () -> String) {
		// The message lambda is evaluated immediately, since this logger is always enabled.
		aggregator.submit(LogEvent.BasicLog(message(), timestampMs))
	}
}
