// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package tracking

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the clocks and counters a playback heartbeat reports, and hands each built heartbeat
 * event to [sender].
 */
class HeartbeatTracker(
    @JvmField val eventFactory: TrackingEventFactory?,
    private val sender: (TrackingEventFactory.TrackingEvent?) -> Unit,
) {
    /** Time of content played. */
    @JvmField
    val contentClock = Stopwatch()

    /** Time since the previous heartbeat while playing. */
    @JvmField
    val playTimer = Stopwatch()

    /** Time spent stalled since the previous heartbeat. */
    @JvmField
    val stallTimer = Stopwatch()

    /** Time spent idle since the previous heartbeat. */
    @JvmField
    val idleTimer = Stopwatch()

    /** Whether playback is on; also the lock for restarting [playTimer]. */
    @JvmField
    val playing = AtomicBoolean(false)

    /** Stalls since the previous heartbeat. */
    @JvmField
    val counter = AtomicLong(0L)

    fun send(event: TrackingEventFactory.TrackingEvent?) {
        sender(event)
    }

    /** Adds up elapsed real time while started. */
    class Stopwatch {
        private var total = 0L
        private var startedAt = -1L

        @Synchronized
        fun start() {
            if (startedAt < 0) {
                startedAt = System.nanoTime()
            }
        }

        /** Clears the time; a running stopwatch goes on running from now. */
        @Synchronized
        fun reset() {
            total = 0L
            if (startedAt >= 0) {
                startedAt = System.nanoTime()
            }
        }

        /** Elapsed milliseconds, including the running interval. */
        @Synchronized
        fun value(): Long {
            val running = if (startedAt >= 0) System.nanoTime() - startedAt else 0L
            return (total + running) / 1_000_000L
        }
    }
}
