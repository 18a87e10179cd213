package player.observers

import app.tracking.StalledCounter
import app.tracking.WatchCounterListener
import app.util.TimeProvider
import ru.yandex.video.player.PlayerAnalyticsObserver
import player.YandexPlayer

/**
 * Keeps exactly one WatchCounterListener registered on the current player and replaces it on every
 * preparing event.
 */
class PlayerBinder : PlayerAnalyticsObserver, PlayerAwareProvider {

    @Volatile
    private var player: YandexPlayer<*>? = null

    @Volatile
    private var attachment: WatchCounterListener? = null

    /**
     * The player is stored first, so the removal below runs against the new player rather than the
     * one the old listener was added to.
     */
    override fun attach(yandexPlayer: YandexPlayer<*>) {
        this.player = yandexPlayer

        attachment?.let {
            this.player?.removeObserver(it)
        }

        attachment = null

        // The listener is stored before addObserver, so a concurrent preparing event or detach can
        // find and remove it.
        player?.let {
            val listener = WatchCounterListener(it, StalledCounter(noOpListener))
            attachment = listener
            it.addObserver(listener)
            attachment = listener
        }

        yandexPlayer.addAnalyticsObserver(this as PlayerAnalyticsObserver)
    }

    /**
     * Removes the listener before the player is cleared, because removal goes through the stored
     * player.
     */
    override fun detach(yandexPlayer: YandexPlayer<*>) {
        attachment?.let {
            this.player?.removeObserver(it)
        }

        attachment = null

        yandexPlayer.removeAnalyticsObserver(this as PlayerAnalyticsObserver)
        this.player = null
    }

    /**
     * Each preparing event gives a fresh StalledCounter, so counts start from zero for every item.
     */
    override fun onPreparing(params: PlayerAnalyticsObserver.PreparingParams) {
        attachment?.let {
            this.player?.removeObserver(it)
        }

        attachment = null

        player?.let {
            val listener = WatchCounterListener(it, StalledCounter(noOpListener))
            attachment = listener
            it.addObserver(listener)
            attachment = listener
        }
    }

    companion object {
        private val noOpListener = TimeProvider()
    }
}
