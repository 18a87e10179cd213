package ui.listplayer

import audio.PlayerMuteObserver
import player.YandexPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One video player of the list: plays through [videoPlayer] and keeps the shared mute state in
 * step with it.
 */
class VideoPlayerImpl(
    val videoPlayer: YandexPlayer<*>,
    private val playerMuteObserver: PlayerMuteObserver,
) {
    /** Told the played part of the video while progress is tracked. */
    val progressListeners = CopyOnWriteArrayList<ProgressListener>()

    fun setMuted(muted: Boolean) {
        videoPlayer.setVolume(if (muted) 0f else 1f)
        playerMuteObserver.muted = muted
    }
}
