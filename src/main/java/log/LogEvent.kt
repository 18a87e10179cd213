/*
 * Defines a closed set of immutable log records. Plain messages and timed spans are grouped under
 * LogEntry, while error and assertion records extend LogEvent directly. Each record compares by
 * value, and equals and hashCode cover the same fields, so equal records always hash alike.
 */
package log

sealed class LogEvent {
    /**
     * Common parent for BasicLog and SpanLog. It is abstract but not sealed, so it can also be
     * subclassed outside this file.
     */
    abstract class LogEntry: LogEvent()
    class BasicLog(val message: String, val timestampMs: Long): LogEntry() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BasicLog) return false
            if (message != other.message) return false
            return timestampMs == other.timestampMs
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            // Uses the usual 31-multiplier combination. For message "a" (hash 97) and timestampMs
            // 5, this gives 31*97+5 = 3012.
            result = 31 * result + timestampMs.hashCode()
            return result
        }

        override fun toString(): String {
            return "BasicLog(message=$message, timestampMs=$timestampMs)"
        }
    }
    class SpanLog(
        val startMs: Long,
        val endMs: Long,
        val durationMs: Long,
        val interruptionReason: String?
    ): LogEntry() {
        // Every span is recorded for this one fixed region
        val region = "prepareSynchronouslyInternal"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpanLog) return false
            // region is the same constant in every instance, so this check never decides the
            // result.
            if (region != other.region) return false
            if (startMs != other.startMs) return false
            if (endMs != other.endMs) return false
            // durationMs is compared as stored, with no check that it equals endMs minus startMs.
            if (durationMs != other.durationMs) return false
            if (interruptionReason != other.interruptionReason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = region.hashCode()
            result = 31 * result + startMs.hashCode()
            result = 31 * result + endMs.hashCode()
            result = 31 * result + durationMs.hashCode()
            // A null interruptionReason adds 0, which agrees with equals treating two null reasons
            // as equal.
            result = 31 * result + (interruptionReason?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SpanLog(region=$region, startMs=$startMs, endMs=$endMs, durationMs=$durationMs, interruptionReason=$interruptionReason)"
        }
    }
    class ErrorLog(val tag: String, val region: String, val error: RuntimeException, val timestampMs: Long): LogEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorLog) return false
            if (tag != other.tag) return false
            if (region != other.region) return false
            // RuntimeException inherits identity equality from Throwable. Two ErrorLogs are
            // therefore equal only if they hold the very same exception instance, not merely
            // identical ones.
            if (error != other.error) return false
            return timestampMs == other.timestampMs
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + region.hashCode()
            result = 31 * result + error.hashCode()
            result = 31 * result + timestampMs.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed label is Error rather than ErrorLog, so output text does not match the
            // class name.
            return "Error(tag=$tag, region=$region, error=$error, timestampMs=$timestampMs)"
        }
    }
    class AssertLog(val tag: String, val message: String, val timestampMs: Long): LogEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssertLog) return false
            if (tag != other.tag) return false
            if (message != other.message) return false
            return timestampMs == other.timestampMs
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + timestampMs.hashCode()
            return result
        }

        override fun toString(): String {
            // Likewise printed as Assert rather than AssertLog.
            return "Assert(tag=$tag, message=$message, timestampMs=$timestampMs)"
        }
    }
}
