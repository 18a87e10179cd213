/*
 * Tracks the playback status of each in-stream video ad in a map keyed by ad; an ad with no
 * recorded status reads as NONE.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdStatusTracker(var adPlayer: PlayingAdData?) {

    private val statusByVideoAd = LinkedHashMap<VideoAd2, InstreamAdStatus>()

    fun clearStatuses() {
        statusByVideoAd.clear()
    }

    fun isPlayingOrPaused() = statusByVideoAd.values.any {
        // This is false for an empty map and true when any ad is playing or paused.
        it == InstreamAdStatus.PLAYING || it == InstreamAdStatus.PAUSED
    }

    fun getStatus(videoAd: VideoAd2) = statusByVideoAd[videoAd] ?: InstreamAdStatus.NONE

    fun setStatus(videoAd: VideoAd2, instreamAdStatus: InstreamAdStatus) {
        statusByVideoAd[videoAd] = instreamAdStatus
    }
}
