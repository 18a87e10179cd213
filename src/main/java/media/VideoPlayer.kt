/*
 * Wraps an ExoPlayer that is built and prepared with the uri in the constructor; its listener
 * forwards size, duration, end and playing changes to the callback fields. When playback starts, a
 * main-thread ticker runs every TICK_MS, reports the position and wraps back to rangeStart once
 * rangeEnd is reached. release stops the ticker and nulls engine, after which play, seekTo and the
 * ticker do nothing.
 */
package media

import android.content.Context
import android.net.Uri
import app.threads.MainThread
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import player.EndCallback
import player.PlayIconCallback
import player.PositionCallback
import player.SeekCallback
import player.TimelineCallback

/**
 * Plays one video in the editor. While [rangeEnabled] is set, playback stays within the range
 * given to [setRange] and starts over from its start when it reaches the end. Positions are in
 * milliseconds. The callbacks are told on the main thread.
 */
class VideoPlayer(context: Context, uri: Uri) {

    /**
     * Null only after release; every method checks it.
     */
    @JvmField var engine: ExoPlayer? = ExoPlayer.Builder(context).build()
    @JvmField var playing = false
    @JvmField var rangeEnabled = false
    @JvmField var rangeStart = 0L
    @JvmField var rangeEnd = 0L

    @JvmField var sizeCallback: SeekCallback? = null
    @JvmField var endCallback: EndCallback? = null
    @JvmField var positionCallback: PositionCallback? = null
    @JvmField var durationCallback: TimelineCallback? = null
    @JvmField var playingCallback: PlayIconCallback? = null

    private val ticker = object : Runnable {
        override fun run() {
            val player = engine ?: return
            val position = player.currentPosition
            // With range 1000..5000, a tick at 5020 seeks back to 1000.
            if (rangeEnabled && position >= rangeEnd) {
                player.seekTo(rangeStart)
            }
            // Read again after a possible seek, so the callback sees the wrapped position.
            positionCallback?.onPosition(player.currentPosition)
            // Ticks keep coming only while the video plays.
            if (playing) MainThread.handler.postDelayed(this, TICK_MS)
        }
    }

    init {
        engine!!.run {
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    sizeCallback?.onSeek(videoSize.pixelWidthHeightRatio, videoSize.width, videoSize.height)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        // Fires on every change to ready, so a seek that rebuffers reports the
                        // duration again.
                        durationCallback?.onTimeline(duration)
                    } else if (playbackState == Player.STATE_ENDED) {
                        endCallback?.onEnd()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    playingCallback?.onPlayingChanged(isPlaying)
                    // Removing first keeps a single ticker chain when playing toggles quickly.
                    MainThread.handler.removeCallbacks(ticker)
                    if (isPlaying) MainThread.handler.post(ticker)
                }
            })
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }

    /** Limits playback to [start]..[end] and turns the range on. */
    fun setRange(start: Long, end: Long) {
        rangeStart = start
        rangeEnd = end
        rangeEnabled = true
        val player = engine ?: return
        // With range 2000..8000, position 500 jumps to 2000 while 4000 stays.
        if (player.currentPosition < start || player.currentPosition > end) player.seekTo(start)
    }

    fun seekTo(position: Long) {
        engine?.seekTo(position)
    }

    fun play() {
        val player = engine ?: return
        playing = true
        // Playback starts once prepared, and onIsPlayingChanged then starts the ticker.
        player.playWhenReady = true
    }

    fun release() {
        MainThread.handler.removeCallbacks(ticker)
        playing = false
        engine?.release()
        // Nulled so later calls and a stray tick return early.
        engine = null
    }

    private companion object {
        const val TICK_MS = 30L
    }
}
