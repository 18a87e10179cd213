/*
 * Decides whether the content position has reached an ad group and reacts to it. Nothing happens
 * if the video has completed, positionInSeconds is true, no group is found, or an ad is already
 * playing or paused. Otherwise a post-roll group marks the video completed, and any other group
 * makes the position updater use that group.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.C
import androidx.media3.common.Player
import java.util.concurrent.TimeUnit

internal class AdPlaybackStateUpdater(
    adStateDataController: AdPlaybackComponents,
    private val fakePositionConfigurator: AdPositionUpdater,
    private val videoCompletedNotifier: VideoCompletedNotifier,
    private val adStateHolder: VideoAdStatusTracker,
    private val adPlaybackStateController: AdPlaybackStateHolder
) {

    fun updateAdPlaybackState(player: Player, positionInSeconds: Boolean) {
        val videoCompleted = videoCompletedNotifier.isVideoCompleted()
        var adGroupIndex = player.currentAdGroupIndex
        // With no current ad group, the content position is converted from milliseconds to
        // microseconds (5000 ms becomes 5,000,000 us) to look one up, and an unset position or
        // duration leaves -1.
        if (adGroupIndex == -1) {
            val adPlaybackState = adPlaybackStateController.adPlaybackState
            val position = player.contentPosition
            val duration = player.contentDuration
            adGroupIndex = if (duration == C.TIME_UNSET || position == C.TIME_UNSET) {
                -1
            } else {
                val positionUs = TimeUnit.MILLISECONDS.toMicros(position)
                val durationUs = TimeUnit.MILLISECONDS.toMicros(duration)
                adPlaybackState.getAdGroupIndexForPositionUs(positionUs, durationUs)
            }
        }
        val hasPlayingOrPausedAd = adStateHolder.hasPlayingOrPausedAd()
        if (!videoCompleted && !positionInSeconds && adGroupIndex != -1 && !hasPlayingOrPausedAd) {
            val adPlaybackState = adPlaybackStateController.adPlaybackState
            // Long.MIN_VALUE is the media3 end-of-source time that a post-roll group carries.
            if (adPlaybackState.getAdGroup(adGroupIndex).timeUs == Long.MIN_VALUE) {
                videoCompletedNotifier.markCompleted()
            } else {
                fakePositionConfigurator.updatePositionProvider(adPlaybackState, adGroupIndex)
            }
        }
    }
}
