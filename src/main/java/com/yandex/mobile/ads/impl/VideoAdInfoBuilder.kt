/*
 * Turns parsed VAST video ads into player-specific ad infos. The ads are ordered, turned into
 * video ad data by the VAST data provider, and then each is created with the total count and its
 * position.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoAdInfoBuilder<T> constructor(
    context: Context,
    playbackInfoCreator: PlaybackInfoCreator<T>,
    private val videoAdsOrderFilter: VideoAdsOrderFilter,
    private val vastDataProvider: VastVideoAdsDataProvider,
    private val videoAdInfoCreator: VideoAdInfoCreator<T>,
) {
    constructor(context: Context, playbackInfoCreator: PlaybackInfoCreator<T>) : this(
        context,
        playbackInfoCreator,
        VideoAdsOrderFilter(),
        VastVideoAdsDataProvider(context),
        VideoAdInfoCreator(playbackInfoCreator),
    )

    fun buildVideoAdInfos(videoAds: List<VastVideoAd>): ArrayList<T> {
        val sortedAds = if (videoAds.any { it.sequence != null }) {
            // Only ads with a sequence are kept, ordered by it.
            val playerAds = videoAds.filter { it.sequence != null }
            playerAds.sortedWith(VideoAdSequenceComparator())
        } else {
            videoAds.toList()
        }
        val videoAdInfos = vastDataProvider.getVideoAdsData(sortedAds)
        // Count and index come from the provider's result, not the input list, so they stay
        // consistent with the list being returned.
        return videoAdInfos.mapIndexedTo(ArrayList(videoAdInfos.size)) { index, vastAd ->
            videoAdInfoCreator.create(vastAd, videoAdInfos.size, index)
        }
    }
}
