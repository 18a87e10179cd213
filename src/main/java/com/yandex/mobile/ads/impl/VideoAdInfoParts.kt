package com.yandex.mobile.ads.impl

import android.content.Context
import kotlin.math.abs

/** A VAST ad with the creative and the media file of it that plays. */
internal class VastVideoAdData(val vastVideoAd: VastVideoAd, val creative: Creative, val mediaFile: MediaFile)

/** Makes what a video ad plays with ([T]) from its data, the count of the ads that play together and its index among them. */
internal interface PlaybackInfoCreator<T> {
    fun create(videoAdData: VastVideoAdData, adsCount: Int, adIndex: Int): T
}

/** Makes a video ad's info through the playback info creator that it is given. */
internal class VideoAdInfoCreator<T>(private val playbackInfoCreator: PlaybackInfoCreator<T>) {
    fun create(videoAdData: VastVideoAdData, adsCount: Int, adIndex: Int): T =
        playbackInfoCreator.create(videoAdData, adsCount, adIndex)
}

/** Handed to VideoAdInfoBuilder, which orders the ads itself; no member is called. */
internal class VideoAdsOrderFilter

/** Orders VAST ads by their sequence in the ad pod, ads without one first. */
internal class VideoAdSequenceComparator : Comparator<VastVideoAd> {
    override fun compare(first: VastVideoAd, second: VastVideoAd): Int = compareValues(first.sequence, second.sequence)
}

/**
 * Picks what each VAST ad plays: its first creative with a media file, and of that creative's media files the one
 * whose width is nearest to the screen's. An ad with no media file is left out.
 */
internal class VastVideoAdsDataProvider(context: Context) {
    private val screenWidth = context.resources.displayMetrics.widthPixels

    fun getVideoAdsData(videoAds: List<VastVideoAd>): List<VastVideoAdData> = videoAds.mapNotNull { videoAd ->
        videoAd.creatives.firstNotNullOfOrNull { creative ->
            creative.mediaFiles.minByOrNull { abs(it.width - screenWidth) }?.let { VastVideoAdData(videoAd, creative, it) }
        }
    }
}
