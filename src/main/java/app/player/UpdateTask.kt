package app.player

import ui.listplayer.ListVideoPlayerManager

/**
 * A deferred update run once the feed is idle; kind selects the update and the type target must
 * have.
 */
internal class UpdateTask(
    private val kind: Int,
    private val target: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            8 -> (target as ListVideoPlayerManager).updateVisibleItems()
        }
    }
}
