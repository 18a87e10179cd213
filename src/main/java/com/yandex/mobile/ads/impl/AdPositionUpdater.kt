/*
 * Turns an ad group's start time into a millisecond position and publishes it through a shared
 * holder, or clears that holder. Groups placed at the end of the content use the video duration as
 * their position instead.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.util.Util

internal class AdPositionUpdater(
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
) {

    fun updatePositionProvider(adPlaybackState: AdPlaybackState, adGroupIndex: Int) {
        val adGroup = adPlaybackState.getAdGroup(adGroupIndex)
        // timeUs is in microseconds, so 30,000,000 becomes 30,000 ms.
        val adPosition: Long = Util.usToMs(adGroup.timeUs)
        // Long.MIN_VALUE marks an ad group placed at the end of the content
        val playerPosition = if (adPosition == Long.MIN_VALUE) {
            PositionProvider(videoDurationHolder.getDuration())
        } else {
            PositionProvider(adPosition)
        }
        positionProviderHolder.setPositionProvider(playerPosition)
    }

    fun clearPositionProvider() {
        // Passing null removes whatever position updatePositionProvider last set.
        positionProviderHolder.setPositionProvider(null)
    }

}
