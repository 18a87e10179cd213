package ui.listplayer

import audio.AudioFocusManager
import audio.PlayerMuteObserver
import com.google.android.exoplayer2.Player
import playerapi.ExoPlayerRef
import ru.yandex.video.player.PlaybackException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * One video player of the list: plays through [videoPlayer], keeps the shared mute state and the
 * audio focus in step with it, and tells its progress listeners what the player does.
 */
class VideoPlayerImpl(
    val videoPlayer: ExoPlayerRef,
    private val playerMuteObserver: PlayerMuteObserver,
    private val audioFocusManager: AudioFocusManager,
    /** Where the progress is tracked while the video plays. */
    private val scope: CoroutineScope,
) : ListPlayer, Player.Listener {
    /** Told the played part of the video while progress is tracked. */
    val progressListeners = CopyOnWriteArrayList<ProgressListener>()
    private var wasReady = false
    private var progressJob: Job? = null

    init {
        videoPlayer.volume = if (playerMuteObserver.muted) 0f else 1f
        videoPlayer.addListener(this)
    }

    override val vsid: String? get() = videoPlayer.vsid

    override fun play() = videoPlayer.play()

    override fun pause() = videoPlayer.pause()

    override fun stop() = videoPlayer.stop()

    override fun isPlaying() = videoPlayer.isPlaying()

    override fun isMuted() = videoPlayer.volume == 0f

    override fun setMuted(muted: Boolean) {
        videoPlayer.volume = if (muted) 0f else 1f
        playerMuteObserver.muted = muted
        // A sounding player holds the audio focus; losing it mutes the player again.
        if (muted) audioFocusManager.abandonFocus(this) else audioFocusManager.requestFocus(this)
    }

    override fun release() {
        progressJob?.cancel()
        videoPlayer.removeListener(this)
        videoPlayer.release()
    }

    override fun resetPosition() = videoPlayer.seekTo(0)

    override fun removeListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> progressListeners.forEach { it.onVideoLoadingStart() }
            Player.STATE_READY -> {
                if (!wasReady) progressListeners.forEach { it.onReadyForFirstPlayback() }
                wasReady = true
                progressListeners.forEach { it.onVideoLoadingFinished() }
            }
            Player.STATE_ENDED -> progressListeners.forEach { it.onVideoEnded() }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        progressJob?.cancel()
        progressJob = if (isPlaying) trackProgressIn(scope, this) else null
        progressListeners.forEach { if (isPlaying) it.onVideoPlaying() else it.onVideoStopped() }
    }

    override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
        val exception = if (error.errorCode == com.google.android.exoplayer2.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
            PlaybackException.ErrorNoInternetConnection(error)
        } else {
            PlaybackException.ErrorNoPrepare(error)
        }
        progressListeners.forEach { it.onVideoError(exception) }
    }
}
