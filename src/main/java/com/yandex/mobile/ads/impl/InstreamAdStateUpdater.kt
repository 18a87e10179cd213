/*
 * Records a loaded instream video ad and publishes it into the ad playback state. The ad group is
 * found from the media file's break timing, and the ad is stored under its group position. The
 * group's ad count and this ad's URI are written unless that slot is already in an error state.
 */
package com.yandex.mobile.ads.impl

import android.net.Uri

internal class InstreamAdStateUpdater(
    adStateDataController: AdPlaybackContext,
    private val adGroupIndexProvider: AdGroupIndexFinder,
    private val instreamSourceUrlProvider: InstreamSourceUrlProvider,
) {

    private val adGroupStateHolder = adStateDataController.adInfoStorage
    private val adPlaybackStateHolder = adStateDataController.playbackStateController

    fun handleVideoAd(videoAd: AdInfo3) {
        val instreamSource = videoAd.mediaFile
        val adBreakTiming = instreamSource.adBreakTiming
        val adGroupIndex = adGroupIndexProvider.findAdGroupIndex(adBreakTiming)
        // The pod's adPosition is 1-based, so the first ad of a pod maps to index 0.
        val adPosition = AdGroupPosition(adGroupIndex, videoAd.adPodInfo.adPosition - 1)
        adGroupStateHolder.put(adPosition, videoAd)
        var currentState = adPlaybackStateHolder.adPlaybackState
        if (!currentState.isAdInErrorState(adPosition.adGroupIndex, adPosition.adIndexInAdGroup)) {
            currentState = currentState.withAdCount(
                adPosition.adGroupIndex,
                videoAd.adPodInfo.adsCount,
            )
            val adUrl = Uri.parse(instreamSource.url)
            currentState = currentState.withAvailableAdUri(
                adPosition.adGroupIndex,
                adPosition.adIndexInAdGroup,
                adUrl,
            )
            adPlaybackStateHolder.updateAdPlaybackState(currentState)
        }
    }
}
