/*
 * Fans attach and detach out to the providers that are also BufferGoalSource, while limit consults
 * every provider.
 */
package player.observers

import player.YandexPlayer

class CompositeObserver(private val providers: List<BatteryStateProvider>) : BufferGoalSource {

    override fun attach(yandexPlayer: YandexPlayer<*>) {
        providers.forEach {
            if (it is BufferGoalSource) {
                it.attach(yandexPlayer)
            }
        }
    }

    override fun detach(yandexPlayer: YandexPlayer<*>) {
        providers.forEach {
            if (it is BufferGoalSource) {
                it.detach(yandexPlayer)
            }
        }
    }

    /**
     * The smallest limit wins, so limits 500 and 200 give 200. An empty provider list throws
     * NoSuchElementException.
     */
    override fun limit(): Long = providers.map { it.limit() }.min()
}
