/*
 * Resets the binder's player only when the event string equals its videoUuid and a player exists.
 */
package app.player.observers

import app.events.StringListenerRegistry

internal class ResetPositionListener(
    private val owner: VideoBinder
) : StringListenerRegistry.StringListener {

    override fun onEvent(str: String) {
        if (owner.videoUuid == str) {
            owner.player?.resetPosition()
        }
    }
}
