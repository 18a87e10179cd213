package app.tracking

import app.util.TimeProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stopwatch over [timeProvider]'s elapsed realtime: sums the time between each start and the
 * following stop, and counts the starts; a start while running or a stop while stopped changes
 * nothing.
 */
class StalledCounter(private val timeProvider: TimeProvider) {
    private var startedAtMs: Long? = null
    private var accumulatedMs: Long = 0
    private var count: Int = 0
    /** Whether the counter has been started since it was made or last reset. */
    val started = AtomicBoolean(false)

    @Synchronized
    fun start() {
        if (startedAtMs == null) {
            startedAtMs = timeProvider.elapsedRealtime()
            count++
            started.set(true)
        }
    }

    @Synchronized
    fun stop() {
        startedAtMs?.let { accumulatedMs += timeProvider.elapsedRealtime() - it }
        startedAtMs = null
    }

    @Synchronized
    fun reset() {
        startedAtMs = null
        accumulatedMs = 0
        count = 0
        started.set(false)
    }

    /** The time counted so far, the running stretch included. */
    @Synchronized
    fun elapsedMs(): Long =
        accumulatedMs + (startedAtMs?.let { timeProvider.elapsedRealtime() - it } ?: 0)

    @Synchronized
    fun getCount(): Int = count
}
