package media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one audio file in the editor. The file is prepared when the player is made; [play] and
 * [pause] keep the position in between.
 */
class AudioPlayer(context: Context, uri: Uri) {

    private val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, uri)

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    fun play() {
        mediaPlayer?.start()
    }

    fun pause() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) player.pause()
    }

    fun release() {
        mediaPlayer?.release()
    }
}
