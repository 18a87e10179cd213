/*
 * Tracks a status for each video ad in a map and reports NONE for ads that were never set;
 * clearStatuses resets every ad to NONE.
 */
package com.yandex.mobile.ads.impl

class VideoAdStatusTracker(
    player: CurrentAdGroup?
) {
    var player: CurrentAdGroup? = player
        set

    private val statusMap = mutableMapOf<VideoAd, InstreamAdStatus>()

    fun clearStatuses() {
        statusMap.clear()
    }

    /**
     * Scans all stored statuses, so an ad that has been set back to NONE no longer counts.
     */
    fun hasPlayingOrPausedAd() = statusMap.values.run {
        contains(InstreamAdStatus.PLAYING) || contains(InstreamAdStatus.PAUSED)
    }

    fun getStatus(videoAd: VideoAd): InstreamAdStatus = statusMap[videoAd] ?: InstreamAdStatus.NONE

    fun setStatus(videoAd: VideoAd, instreamAdStatus: InstreamAdStatus) {
        statusMap[videoAd] = instreamAdStatus
    }
}
