package com.yandex.mobile.ads.impl

import androidx.media3.common.Player

/** A video's playback position and duration, in ms; -1 where it is not known. */
class PlaybackProgress(val position: Long, val duration: Long) {
    companion object {
        /** Neither the position nor the duration is known. */
        fun createDefault(): PlaybackProgress = PlaybackProgress(-1L, -1L)
    }
}

/** Tells where the playback stands now. */
interface PlaybackProgressSource {
    fun getPlaybackProgress(): PlaybackProgress
}

/** Always tells the one [progress] it was given, as the last one known while no player is set. */
class FixedPlaybackProgressSource(private val progress: PlaybackProgress) : PlaybackProgressSource {
    override fun getPlaybackProgress(): PlaybackProgress = progress
}

/** Told when the player that the ads play on is set, or taken away (null). */
interface PlayerListener {
    fun onPlayerChanged(player: Player?)
}
