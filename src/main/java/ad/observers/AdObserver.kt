/*
 * Declares ad playback callbacks with empty default bodies, so an implementation overrides only
 * the events it handles and ignores the rest.
 */
package ad.observers

import ads.Ad
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.AdException

interface AdObserver {
    fun onAdBreakStart() {}

    fun onAdBreakEnd() {}

    fun onAdStop() {}

    /**
     * duration is nullable, so implementations must handle a missing length.
     */
    fun onVideoDataLoaded(
        videoData: VideoData,
        duration: Long?,
        isLive: Boolean
    ) {}

    fun onAdParamsUpdated(params: Map<String, String>) {}

    fun onAdPlay() {}

    fun onAdResume() {}

    fun onAdListLoaded(adList: ArrayList<Ad>) {}

    fun onAdBreakFinished() {}

    fun onAdStarted(ad: Ad) {}

    fun onAdSkipped() {}

    fun onAdError(exception: AdException) {}

    fun onAdProgress(ad: Ad, progressMillis: Int) {}
}
