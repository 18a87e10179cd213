/*
 * On resume, resends every item to the player and reruns the manager's idle-time update.
 */
package ui.listplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class PlayerLifecycleObserver(
    private val player: ListVideoPlayerManager
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        player.notifyItemsChanged()
        player.runWhenIdle()
    }
}
