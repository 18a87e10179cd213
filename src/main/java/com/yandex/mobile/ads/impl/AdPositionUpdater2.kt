/*
 * Publishes the content position of an ExoPlayer ad group to PositionProviderHolder as an
 * AdPosition. resetAdPosition clears it again.
 */
package com.yandex.mobile.ads.impl

import com.google.android.exoplayer2.source.ads.AdPlaybackState
import util.TimeUtil

internal class AdPositionUpdater2(
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
) {

    fun updateAdPosition(adPlaybackState: AdPlaybackState, adGroupIndex: Int) {
        val offset = TimeUtil.toMillis(adPlaybackState.getAdGroup(adGroupIndex).timeUs)
        // A converted group time equal to Long.MIN_VALUE (postroll) is replaced by the video
        // duration from the holder. Otherwise the group time in milliseconds is used.
        val contentDuration = if (offset == Long.MIN_VALUE) {
            videoDurationHolder.getDuration()
        } else {
            offset
        }
        val pp = AdPosition(contentDuration)
        positionProviderHolder.setPositionProvider(pp)
    }

    fun resetAdPosition() {
        // Null removes any position set by updateAdPosition.
        positionProviderHolder.setPositionProvider(null)
    }
}
