/*
 * Reports the position and duration of the ad that is playing now. It returns the default progress
 * when there is no ad player data, no video ad, a NONE status or a player that is not playing.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.Player

internal class PlaybackProgressProvider2(
    private val adStateHolder: InstreamAdStatusTracker,
    playerStateController: PlayerStateController,
    private val playerStateHolder: PlayerStateHolder,
    private val playerProvider: PlayerProvider,
) : PlaybackProgressSource {

    override fun getPlaybackProgress(): PlaybackProgress {
        val instreamAdPlayer: PlayingAdData = adStateHolder.adPlayer
            ?: return PlaybackProgress.createDefault()

        val currentAdGroup: VideoAd2? =
            instreamAdPlayer.videoAd
        if (currentAdGroup == null) {
            return PlaybackProgress.createDefault()
        }
        val isPlaying: Boolean = playerProvider.getPlayer()?.isPlaying == true
        val playbackMode: AdPlaybackMode = adStateHolder.getStatus(currentAdGroup)
        var playbackProgress: PlaybackProgress = PlaybackProgress.createDefault()
        // Progress is read only while the player is playing and the status is not NONE, so a
        // paused ad reports default progress, not its last position.
        if (AdPlaybackMode.NONE != playbackMode && isPlaying) {
            playerProvider.getPlayer()?.let { player: Player ->
                playbackProgress = PlaybackProgress(
                    position = player.currentPosition,
                    duration = player.getDuration(),
                )
            }
        }
        return playbackProgress
    }
}
