/*
 * Sends ad stop and ad parameter updates to a StreamUrlBuilder, passing the player along with each
 * parameter map; other events keep their empty defaults.
 */
package ad.observers

import player.YandexPlayer
import player.params.StreamUrlBuilder

class StreamManagerAdObserver(
    val player: YandexPlayer<*>,
    val strmManager: StreamUrlBuilder
) : AdObserver {

    override fun onAdStop() {
        strmManager.stop()
    }

    override fun onAdParamsUpdated(params: Map<String, String>) {
        strmManager.updateParams(player, params)
    }
}
