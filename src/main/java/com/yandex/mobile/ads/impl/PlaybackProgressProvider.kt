/*
 * Builds a position and duration pair for progress reporting, using -1 for any unknown value.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.C

internal class PlaybackProgressProvider(
    private val adStateHolder: InstreamAdStatusTracker,
    playerStateController: PlayerStateController,
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
    private val playerStateHolder: PlayerTimelineState
) : ProgressProvider {

    override fun getProgress(): ProgressData {
        val positionProvider = positionProviderHolder.getPositionProvider()
        val fakePositionConfigurator = positionProviderHolder.getFallbackProvider()

        // The primary provider wins. The fallback is used only when no ad is playing or paused and
        // no playback is pending; otherwise the position is -1.
        val position: Long = if (positionProvider != null) {
            positionProvider.getPosition()
        } else if (fakePositionConfigurator == null ||
            adStateHolder.isPlayingOrPaused() ||
            playerStateHolder.playbackPending
        ) {
            -1L
        } else {
            fakePositionConfigurator.getPosition()
        }

        // An unset media3 duration becomes -1, so both fields share one marker for unknown.
        val duration: Long = if (videoDurationHolder.getDuration() == C.TIME_UNSET) {
            -1L
        } else {
            videoDurationHolder.getDuration()
        }
        return ProgressData(position, duration)
    }
}
