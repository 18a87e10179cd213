/*
 * Reports the current playback position and ad duration in milliseconds, using -1 for either value
 * when it is not known.
 */
package com.yandex.mobile.ads.impl

internal class PlaybackProgressSourceImpl(
    private val adStateHolder: VideoAdStatusTracker,
    playerStateController: PlayerStateController,
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
    private val playerStateHolder: PlayerStateHolder,
) : PlaybackProgressSource {
    override fun getPlaybackProgress(): PlaybackProgress {
        val position = positionProviderHolder.getPositionProvider()
        val videoDuration = positionProviderHolder.getFallbackProvider()
        // The main position provider wins whenever it is present. The fallback is used only when
        // no ad is playing or paused and no playback is pending; e.g. with only a fallback and a
        // paused ad, the result is -1.
        val playbackPositionMillis = when {
            position != null -> position.getPosition()
            videoDuration != null &&
                    !adStateHolder.hasPlayingOrPausedAd() &&
                    !playerStateHolder.playbackPending -> videoDuration.getPosition()
            else -> -1L
        }

        // Long.MIN_VALUE + 1 marks an unset duration
        val adDurationMillis = when {
            // Any other stored duration is passed through unchanged.
            videoDurationHolder.duration != -9223372036854775807L -> videoDurationHolder.duration
            else -> -1L
        }
        return PlaybackProgress(playbackPositionMillis, adDurationMillis)
    }
}
