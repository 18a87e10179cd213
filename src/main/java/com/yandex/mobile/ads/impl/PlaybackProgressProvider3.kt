/*
 * Reports the player's current position and duration only while the current ad has a status other
 * than NONE and playbackPending is true. In every other case, including a missing ad player, video
 * ad or player, it returns empty progress data.
 */
package com.yandex.mobile.ads.impl

internal class PlaybackProgressProvider3(
    private val adStateHolder: InstreamAdStatusTracker,
    playerStateController: PlayerStateController,
    private val playerStateHolder: PlayerTimelineState,
    private val playerProvider: PlayerProvider
) : ProgressProvider {

    override fun getProgress(): ProgressData {
        val adPlayer = adStateHolder.adPlayer
            ?: return ProgressData.empty()

        val instreamAd = adPlayer.videoAd
            ?: return ProgressData.empty()

        val playerOffset = playerStateHolder.playbackPending
        // The result is empty either when the ad's status is NONE or when playbackPending is
        // false.
        if (adStateHolder.getStatus(instreamAd) == AdPlaybackMode.NONE || !playerOffset) {
            return ProgressData.empty()
        }

        val player = playerProvider.getPlayer()
            ?: return ProgressData.empty()
        val progress = player.currentPosition
        val duration = player.duration

        return ProgressData(progress, duration)
    }
}
