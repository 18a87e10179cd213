/*
 * Computes a buffer goal in milliseconds from rule sets and switches a set of player observers on
 * and off together. `activate` and `deactivate` start and stop a position observer, a watch-time
 * observer and the injected providers, in that order, against one player. `computeBufferGoalMs`
 * reads watched time and position from those two observers, converts both to seconds, and asks the
 * rules of each stage in turn for a value.
 */
package app.player.loadcontrol

import bufferprops.BufferProps
import buffergoal.BufferGoalManager
import player.observers.BufferGoalSource
import player.observers.PlaybackTimeObserver
import player.observers.PlayerAwareProvider
import player.observers.PositionObserver
import player.YandexPlayer

class BufferGoalController(
    val bufferGoalManager: BufferGoalManager,
    val providers: ArrayList<PlayerAwareProvider>
) : BufferGoalSource {

    val currentTimeProvider = PositionObserver()
    val watchedTimeProvider = PlaybackTimeObserver()

    // do activate and deactivate by sequentially going through all *providers
    override fun activate(yandexPlayer: YandexPlayer<*>) {
        currentTimeProvider.activate(yandexPlayer)
        watchedTimeProvider.activate(yandexPlayer)
        providers.forEach { it.activate(yandexPlayer) }
    }

    override fun deactivate(yandexPlayer: YandexPlayer<*>) {
        currentTimeProvider.deactivate(yandexPlayer)
        watchedTimeProvider.deactivate(yandexPlayer)
        providers.forEach { it.deactivate(yandexPlayer) }
    }

    /**
     * Stage keys are visited in ascending order, and the first stage where any rule returns a
     * non-null value wins with its smallest value. For example, stage 0 values 12.5 and 20.0 give
     * 12500 ms. Watched time counts as 0 when no player is tracked.
     */
    override fun computeBufferGoalMs(): Long {
        val props = BufferProps(
            timeWatched = (watchedTimeProvider.trackedPlayer?.let { it.watchTimer.elapsedMs() } ?: 0L) / 1000.0,
            position = currentTimeProvider.currentPosition / 1000.0
        )
        val rules = bufferGoalManager.rules
        rules.keys.sorted().forEach { stage ->
            val values = rules[stage]?.mapNotNull { it.getValueSec(props) }
            val minValue = values?.minByOrNull { it }
            if (minValue != null) {
                return (minValue * 1000.0).toLong()
            }
        }
        // This 30 s default applies when no rule in any stage returns a value, including when the
        // rules map is empty.
        return (30.0 * 1000.0).toLong()
    }
}
