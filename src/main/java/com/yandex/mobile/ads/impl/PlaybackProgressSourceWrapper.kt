/*
 * Supplies playback progress from the wrapped source while a player is attached and remembers each
 * reading. When the player becomes null, it keeps returning the last reading until a player is set
 * again.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.Player

internal class PlaybackProgressSourceWrapper(
    private val progressProvider: PlaybackProgressSource,
) : PlaybackProgressSource, PlayerListener {

    private var lastProgress: PlaybackProgress = PlaybackProgress.createDefault()
    private var fallbackSource: FixedPlaybackProgressSource? = null

    override fun getPlaybackProgress(): PlaybackProgress {
        val usedSource = fallbackSource ?: progressProvider
        return usedSource.getPlaybackProgress().also { lastProgress = it }
    }

    override fun onPlayerChanged(player: Player?) {
        fallbackSource = if (player != null) null else FixedPlaybackProgressSource(lastProgress)
    }
}
