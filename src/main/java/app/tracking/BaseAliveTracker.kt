/*
 * Owns the AliveStateBatcher for a tracker and moves it from the initial config to afterFirstFlush
 * after the first flush. Subclasses must also implement ObserverScheduler, since both callbacks
 * cast this to it to read and report states. createBatcher must run before stopLogging, which
 * needs the lateinit log.
 */
package app.tracking

import java.util.concurrent.ScheduledExecutorService
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState

internal abstract class BaseAliveTracker(
    private val config: AliveStateBatcher.LogConfigs?,
    private val scheduledExecutorService: ScheduledExecutorService,
) {
    private var immediateLogPending: Boolean = true
    private var stopped = false
    private var suspended = false
    lateinit var log: AliveStateBatcher

    fun createBatcher() {
        val config = config ?: AliveStateBatcher.DEFAULT_CONFIGS
        // Default configs apply when none was supplied.
        val logConfig = if (immediateLogPending) config.initial else config.afterFirstFlush
        log = AliveStateBatcher(logConfig, onLogTime = {
            log.addState(PlayerAliveState.a((this as ObserverScheduler).observer.c.a()))
        }, onFlush = { states ->
            if (states.isNotEmpty()) {
                val trackingObserver = (this as ObserverScheduler).observer
                trackingObserver.b.onPlayerAlive(trackingObserver.c.a(), states)
            }

            // after the first flush switch over to the regular config
            if (immediateLogPending && !stopped && !suspended) {
                // Nulling scheduledFlush on the old batcher stops its addState from re-arming the
                // timer; a fresh batcher with the regular config then takes over. stopped blocks
                // this switch after stopLogging.
                log
                    .run { scheduledFlush?.cancel(true); scheduledFlush = null }
                immediateLogPending = false
                createBatcher()
                log.schedule(scheduledExecutorService)
            }
        })
    }

    fun stopLogging() {
        stopped = true
        log.run { scheduledFlush?.cancel(true); scheduledFlush = null }
        val state = PlayerAliveState.a((this as ObserverScheduler).observer.c.a())
        log.run {
            // The final state is appended directly, bypassing addState's collapsing, and
            // everything buffered is flushed; since stopped is set first, onFlush does not start a
            // new batcher.
            pendingStates.add(state)
            onFlush(pendingStates.toList())
            pendingStates.clear()
        }
    }
}
