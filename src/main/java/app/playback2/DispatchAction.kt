/*
 * Runs one of two deferred actions chosen by kind. With kind 1 it publishes a PositionInfo into a
 * MutableValue; with any other kind it stops the player and marks the playback state Stopped. The
 * meaning of firstArg and secondArg depends on kind, and a mismatched pair fails at the cast.
 */
package app.playback2

import commands.PlayerCommands
import playbackstate.PlaybackStateHolder
import position.PositionInfo
import runtime.MutableValue
import timeutil.TimeUtils

class DispatchAction (
    val firstArg: Any,
    val kind: Int,
    val secondArg: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val position = firstArg as PositionInfo
                val stateFlow = secondArg as MutableValue<PositionInfo>
                val existingPositionMs = stateFlow.value.positionMs
                // Near the stored position, only a changed timeMs triggers an update, which skips
                // re-emitting an unchanged position.
                if (TimeUtils.isClose(position.positionMs, existingPositionMs)) {
                    val existingTimeMs = stateFlow.value.timeMs
                    if (position.timeMs != existingTimeMs) {
                        stateFlow.value = position
                    }
                } else {
                    stateFlow.value = position
                }
                return
            }

            else -> {}
        }

        val stateHolder = firstArg as PlaybackStateHolder
        val player = secondArg as PlayerCommands
        // Stop is issued before the state is published, so Stopped is never visible before the
        // stop call.
        player.stop()
        stateHolder.stateFlow.value = PlaybackStateHolder.State.Stopped
    }
}
