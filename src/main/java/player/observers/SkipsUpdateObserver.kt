package player.observers

import app.player.loadcontrol.SkipsLambda
import ru.yandex.video.player.PlayerAnalyticsObserver
import skips.SkipsState
import videoplayer.YandexPlayer

/**
 * Forwards a reset to SkipsState.NONE to the callback whenever W fires.
 */
class SkipsUpdateObserver(private val onSkipsUpdatedCallback: SkipsLambda) : PlayerAwareProvider, PlayerAnalyticsObserver {

    override fun attach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.addAnalyticsObserver(this)
    }

    override fun detach(yandexPlayer: YandexPlayer<*>) {
        yandexPlayer.removeAnalyticsObserver(this)
    }

    /**
     * Fires on every W event, so the callback can receive repeated NONE values.
     */
    override fun W(params: PlayerAnalyticsObserver.b_2) {
        onSkipsUpdatedCallback.invoke(SkipsState.NONE)
    }
}
