package app.tracking

import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason

/**
 * Состояние остановки (stall) плеера
 */
internal data class StalledState(
    /**
     * Event type that initiated the stall
     */
    val reason: LoggingStalledReason,
    /**
     * Stall duration based on internal tracking
     */
    val internalStalledDuration: Long,
    /**
     * Unique stall id
     */
    val stalledId: Int,
    /**
     * Stall duration based on external tracking
     */
    val externalStalledDuration: Long? = null,
    /**
     * Stall duration based on playWhenReady = true tracking
     */
    val stalledDurationFromPlayWhenReadyTrue: Long? = null,
)
