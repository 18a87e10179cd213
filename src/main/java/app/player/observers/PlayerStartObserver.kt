/*
 * When playback starts, runs the binder's pending post callback, if one is set, with this player
 * view and the label Video.
 */
package app.player.observers

import player.listeners.PlayerLifecycleListener as PlayerListener
import ru.yandex.video.ui.ListYandexPlayerView

class PlayerStartObserver(
    private val owner: VideoBinder,
    private val playerView: ListYandexPlayerView
) : PlayerListener {

    override fun onStarted() {
        owner.pendingPost?.invoke(playerView, "Video")
        playerView.d.c(this)
    }
}
