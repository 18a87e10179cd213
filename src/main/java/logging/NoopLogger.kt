/*
 * A logger that reports itself disabled and discards every call; message suppliers and lambdas are
 * never evaluated. One shared instance is enough because it has no state.
 */
package logging

import app.reflect.properties.MessageSupplier

class NoopLogger : Logger2 {
	override val isEnabled = false
	override fun recordTiming(startMs: Long, endMs: Long, eventMs: Long, message: String?) {}
	override fun logMessage(condition: Boolean, timestampMs: Long, message: MessageSupplier) {}
	override fun logException(region: String, e: RuntimeException, timestampMs: Long) {}
	override fun logLazy(timestampMs: Long, message: () -> String) {}
	
	companion object {
		val instance = NoopLogger()
	}
}
