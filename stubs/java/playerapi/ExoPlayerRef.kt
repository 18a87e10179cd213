// Stand-in for the maker's video player SDK (not available): the list player's player of one
// stream. It hands on to ExoPlayer (served), which loads and plays the stream, so that its user sees
// a real player's states, positions and errors.
package playerapi

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Plays [streamUrl] in the video session [vsid]; it starts loading when made and plays on [play].
 * With [dataSourceFactory] the stream is loaded through it, else over ExoPlayer's default HTTP.
 */
class ExoPlayerRef(
    context: Context,
    val streamUrl: String,
    val vsid: String?,
    dataSourceFactory: DataSource.Factory? = null,
) : PlayerRef {
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .apply { dataSourceFactory?.let { setMediaSourceFactory(DefaultMediaSourceFactory(it)) } }
        .build().apply {
        setMediaItem(MediaItem.fromUri(streamUrl))
        prepare()
    }

    var volume: Float
        get() = exoPlayer.volume
        set(value) { exoPlayer.volume = value }

    fun addListener(listener: Player.Listener) = exoPlayer.addListener(listener)

    fun removeListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

    fun play() = exoPlayer.play()

    fun pause() = exoPlayer.pause()

    fun stop() = exoPlayer.stop()

    fun release() = exoPlayer.release()

    fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)

    fun isPlaying(): Boolean = exoPlayer.isPlaying

    /** Played position, in milliseconds. */
    fun currentPosition(): Long = exoPlayer.currentPosition

    /** Length of the stream, in milliseconds; negative while unknown. */
    fun duration(): Long = exoPlayer.duration
}
