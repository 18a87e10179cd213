package player.params

import player.YandexPlayer

/**
 * The stream manager of a player: builds the stream URLs that carry the playback's parameters.
 * The parameters that an ad sends reach it (StreamManagerAdObserver), and it stops with the ad.
 */
interface StreamUrlBuilder {
    fun updateParams(player: YandexPlayer<*>, params: Map<String, String>)

    fun stop()
}
