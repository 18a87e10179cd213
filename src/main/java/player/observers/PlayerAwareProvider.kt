package player.observers

import player.YandexPlayer

/** Follows a player from when it is attached until it is detached. */
interface PlayerAwareProvider {
    fun attach(yandexPlayer: YandexPlayer<*>)

    fun detach(yandexPlayer: YandexPlayer<*>)
}
