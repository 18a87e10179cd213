/*
 * Buffers player alive states, dropping repeats that arrive too close together, and passes the
 * buffer to onFlush once it spans flushAgeMillis. The init block derives both thresholds from
 * LogConfig. schedule starts a repeating task that calls onLogTime every appendPeriod, and the
 * caller's onLogTime feeds addState. The running flag is shared between that task and addState, so
 * a state added during a tick does not restart the timer it is running on.
 */
package app.tracking

import executors.scheduleRepeating
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState

/**
 * Collects player alive states on a schedule and hands them to [onFlush] in batches
 */
class AliveStateBatcher(
    private val config: LogConfig,
    private val onLogTime: () -> Unit,
    val onFlush: (List<PlayerAliveState>) -> Unit,
) {

    /**
     * Span from the first to the newest buffered timestamp that triggers a flush. For the default
     * initial config, 10 minus 1/2 (integer division gives 0) is 10000 ms. For afterFirstFlush, 30
     * minus 5 is 25, minus 5/2 = 2, which gives 23000 ms.
     */
    private val flushAgeMillis: Long
    /**
     * Repeats of the same state closer than this are dropped: 80% of appendPeriod, so 800 ms for a
     * 1 s period.
     */
    private val minGapMillis: Long
    private lateinit var scheduledExecutorService: ScheduledExecutorService
    var scheduledFlush: ScheduledFuture<*>? = null

    /**
     * Volatile because the scheduled task writes it and addState reads it.
     */
    @Volatile
    private var running = false

    init {
        val timeUnit = config.timeUnit
        val appendPeriod = config.appendPeriod
        var flushPeriod = config.flushPeriod
        if (!config.firstLogImmediately) {
            flushPeriod -= appendPeriod
        }
        flushAgeMillis = timeUnit.toMillis(flushPeriod - appendPeriod / 2)
        minGapMillis = (config.timeUnit.toMillis(appendPeriod) * 0.8).toLong()
    }

    val pendingStates = arrayListOf<PlayerAliveState>()


    fun addState(state: PlayerAliveState) {
        val lastTime = pendingStates.lastOrNull()?.timestamp ?: 0L
        val gapMillis = state.timestamp - lastTime
        when {
            //collapse adjusted states
            gapMillis >= minGapMillis || pendingStates.isEmpty() || state.state != pendingStates.lastOrNull()?.state -> {
                // A state is kept when it is far enough from the last one, starts the buffer, or
                // differs from the last state. Adding one while a schedule exists and no tick is
                // running restarts the timer; a restart from inside a tick would cancel the
                // running task.
                pendingStates.add(state)
                if (scheduledFlush != null && !running) {
                    schedule(scheduledExecutorService)
                }
            }
        }
        // pendingStates is never empty here, because an empty buffer always takes the new state.
        // For example, with the initial config and states every 1 s from t=0, the flush happens at
        // t=10000 ms.
        if (max(state.timestamp, lastTime) - pendingStates.first().timestamp >= flushAgeMillis) {
            onFlush(pendingStates.toList())
            pendingStates.clear()
        }
    }

    fun schedule(scheduledExecutorService: ScheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService
        // Cancelling without clearing the field means any later call sees a non-null
        // scheduledFlush and waits a full appendPeriod before the first run.
        scheduledFlush?.cancel(true)
        with(config) {
            scheduledFlush = scheduledExecutorService.scheduleRepeating(
                {
                    running = true
                    try {
                        onLogTime()
                    } finally {
                        running = false
                    }
                },
                if (firstLogImmediately && scheduledFlush == null) 0 else appendPeriod,
                appendPeriod, timeUnit
            )
        }
    }

    data class LogConfig(
        val appendPeriod: Long,
        val flushPeriod: Long,
        val timeUnit: TimeUnit,
        val firstLogImmediately: Boolean
    )

    data class LogConfigs internal constructor(
        val initial: LogConfig,
        val afterFirstFlush: LogConfig
    )

    internal companion object {

        /**
         * initial logs at once and flushes after about 10 s; afterFirstFlush, which
         * BaseAliveTracker switches to, uses 5 s ticks and a longer flush span.
         */
        val DEFAULT_CONFIGS = LogConfigs(
            initial = LogConfig(
                appendPeriod = 1,
                flushPeriod = 10,
                timeUnit = TimeUnit.SECONDS,
                firstLogImmediately = true
            ),
            afterFirstFlush = LogConfig(
                appendPeriod = 5,
                flushPeriod = 30,
                timeUnit = TimeUnit.SECONDS,
                firstLogImmediately = false
            )
        )
    }

}
