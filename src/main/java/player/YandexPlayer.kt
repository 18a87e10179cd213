package player

import ru.yandex.video.player.PlayerAnalyticsObserver

/**
 * A video player whose items are of type [H], as the list player and the AB config see it:
 * observers follow its events, and its volume mutes or unmutes it.
 */
interface YandexPlayer<H> {
    fun addObserver(observer: PlayerListener<in H>)

    fun removeObserver(observer: PlayerListener<in H>)

    fun setVolume(value: Float)

    fun addAnalyticsObserver(observer: PlayerAnalyticsObserver)

    fun removeAnalyticsObserver(observer: PlayerAnalyticsObserver)
}
