package player.observers

import ru.yandex.video.player.PlayerAnalyticsObserver
import skips.SkipsState
import player.YandexPlayer

/**
 * Reports a buffer limit that stays at Long.MAX_VALUE, meaning no cap, once any preparing or
 * position event has been seen.
 */
class PlaybackTimeObserver : PlayerAnalyticsObserver, BufferGoalSource {

    @Volatile
    var position: Long = 0L
    lateinit var state: SkipsState

    /**
     * Marks the observer as prepared by setting state, which onPositionUpdated later reads.
     */
    override fun onPreparing(params: PlayerAnalyticsObserver.PreparingParams) {
        state = SkipsState.NONE
        position = Long.MAX_VALUE
    }

    override fun attach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.addAnalyticsObserver(this)
    }

    override fun detach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.removeAnalyticsObserver(this)
    }

    override fun limit(): Long = position

    /**
     * Sets state to NONE when onPreparing has not run yet, so reading state is safe.
     */
    override fun onPositionUpdated(position: Long) {
        // state defaults to NONE if no preparing has been seen yet
        if (!::state.isInitialized) state = SkipsState.NONE
        state
        this.position = Long.MAX_VALUE
    }
}
