package player.observers

import ru.yandex.video.player.PlayerAnalyticsObserver
import player.YandexPlayer

/**
 * Keeps the last position reported through onPositionUpdated, volatile so readers on other threads see the latest
 * value.
 */
class PositionObserver : PlayerAnalyticsObserver, PlayerAwareProvider {

    @Volatile
    var position: Long = 0L

    override fun attach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.addAnalyticsObserver(this)
    }

    override fun detach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.removeAnalyticsObserver(this)
    }

    /**
     * Each report overwrites the stored value, so only the latest position is kept.
     */
    override fun onPositionUpdated(position: Long) {
        this.position = position
    }
}
