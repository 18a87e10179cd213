package player.observers

import app.player.loadcontrol.SkipsLambda
import ru.yandex.video.player.PlayerAnalyticsObserver
import skips.SkipsState
import player.YandexPlayer

/**
 * Forwards a reset to SkipsState.NONE to the callback whenever onPreparing fires.
 */
class SkipsUpdateObserver(private val onSkipsUpdatedCallback: SkipsLambda) : PlayerAwareProvider, PlayerAnalyticsObserver {

    override fun attach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.addAnalyticsObserver(this)
    }

    override fun detach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.removeAnalyticsObserver(this)
    }

    /**
     * Fires on every onPreparing event, so the callback can receive repeated NONE values.
     */
    override fun onPreparing(params: PlayerAnalyticsObserver.PreparingParams) {
        onSkipsUpdatedCallback.invoke(SkipsState.NONE)
    }
}
