package ui.listplayer

import ru.yandex.video.player.PlaybackException

/** What a list player tells the item bound to it about loading and playback of its video. */
interface ProgressListener {
    fun onReadyForFirstPlayback()

    fun onVideoLoadingStart()

    fun onVideoLoadingFinished()

    fun onVideoPlaying()

    fun onVideoStopped()

    fun onVideoEnded()

    /** [position] is the played part of the video, from 0 to 1. */
    fun onVideoProgress(position: Float)

    /** The progress tracker's name for [onVideoProgress]. */
    fun onProgress(position: Float) = onVideoProgress(position)

    fun onVideoError(exception: PlaybackException)
}
