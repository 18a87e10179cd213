package app.player

import com.google.android.exoplayer2.ExoPlayer

/**
 * The factory behind [PlayerController]'s lazy player; kind 0 builds the player for the
 * controller's application and registers the controller as its listener.
 */
class PlayerSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val controller = target as PlayerController
        val player = ExoPlayer.Builder(controller.context).build()
        player.addListener(controller)
        return player
    }
}
