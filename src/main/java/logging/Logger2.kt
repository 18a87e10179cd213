package logging

import app.reflect.properties.MessageSupplier

/** A logger of timings, failed conditions, exceptions and lazy messages; [isEnabled] lets callers skip building them. */
interface Logger2 {
    val isEnabled: Boolean
    fun recordTiming(startMs: Long, endMs: Long, eventMs: Long, message: String?)
    fun logMessage(condition: Boolean, timestampMs: Long, message: MessageSupplier)
    fun logException(region: String, e: RuntimeException, timestampMs: Long)
    fun logLazy(timestampMs: Long, message: () -> String)
}
