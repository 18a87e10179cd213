/*
 * Measures player stalls. getStalledEvents opens a stall: it records the reason and start time and
 * returns one StalledState per preset duration. getStateHolder closes it, returning a StalledState
 * with the measured duration and the same id, then resets the fields and advances the id.
 * setPlayWhenReady separately tracks since when playWhenReady has been true, which getStateHolder
 * reports and clears. The two stall methods are synchronized because they share this state.
 */
package app.tracking

import java.util.concurrent.TimeUnit
import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason
import app.util.TimeProvider

internal class StalledStateTracker(
    private val timeProvider: TimeProvider,
    private val extraStalledInfoProvider: TimeHolder
) : PlayerEventSource {

    /**
     * Non-null only while a stall is open.
     */
    private var stalledReason: LoggingStalledReason? = null
    private var stalledSinceMillis: Long = 0
    private var playWhenReady = false
    /**
     * -1 means no playWhenReady start is being tracked.
     */
    private var playWhenReadySinceMillis = -1L
    /**
     * Id shared by all events of the current stall; starts at 1.
     */
    private var nextStalledId = 1

    @Synchronized
    override fun getStateHolder(): StalledState? {
        var eventTime: StalledState? = null
        // Returns null when no stall is open, so a second call after closing yields nothing.
        stalledReason?.let { reason ->
            val stalledDuration: Long
            when (reason) {
                LoggingStalledReason.INIT, LoggingStalledReason.SET_SOURCE -> {
                    stalledDuration =
                        timeProvider.currentTimeMillis() - stalledSinceMillis + extraStalledInfoProvider.latestPosition
                    extraStalledInfoProvider.latestPosition = 0L
                }

                else -> {
                    stalledDuration = timeProvider.currentTimeMillis() - stalledSinceMillis
                }
            }
            val stalledDurationFromPlayWhenReadyTrue: Long? =
                if (playWhenReadySinceMillis != -1L) {
                    timeProvider.currentTimeMillis() - playWhenReadySinceMillis
                } else null
            eventTime = StalledState(
                reason,
                stalledDuration,
                nextStalledId,
                stalledDurationFromPlayWhenReadyTrue = stalledDurationFromPlayWhenReadyTrue
            )
            // Reset so the next getStalledEvents starts a new stall with the incremented id.
            stalledReason = null
            stalledSinceMillis = 0
            playWhenReadySinceMillis = -1
            nextStalledId++
        }
        return eventTime
    }

    @Synchronized
    override fun getStalledEvents(
        stalledReason: LoggingStalledReason
    ): List<StalledState> {
        this.stalledReason = stalledReason
        // Calling this again before getStateHolder overwrites the reason and start time, so the
        // duration is measured from the latest call.
        stalledSinceMillis = timeProvider.currentTimeMillis()
        val new = stalledReason
        val eventTime: List<StalledState>

        when (new) {
            LoggingStalledReason.INIT, LoggingStalledReason.SET_SOURCE -> eventTime =
                PresetDurations.presetDurations.map { duration ->
                    if (duration == 0L) {
                        val eventTime = StalledState(
                            stalledReason,
                            TimeUnit.SECONDS.toMillis(duration),
                            nextStalledId,
                            extraStalledInfoProvider.time
                        )
                        extraStalledInfoProvider.time = null

                        eventTime
                    } else StalledState(
                        stalledReason,
                        TimeUnit.SECONDS.toMillis(duration),
                        nextStalledId
                    )
                }

            else -> {
                eventTime = PresetDurations.presetDurations.map { duration ->
                    StalledState(stalledReason, TimeUnit.SECONDS.toMillis(duration), nextStalledId)
                }
            }
        }

        return eventTime
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // A repeated true keeps its original start time; after getStateHolder resets the start,
        // even a repeated value is recorded again.
        if (playWhenReady == this.playWhenReady && playWhenReadySinceMillis != -1L) {
            return
        }
        this.playWhenReady = playWhenReady
        playWhenReadySinceMillis =
            if (playWhenReady) timeProvider.currentTimeMillis() else -1
    }
}
