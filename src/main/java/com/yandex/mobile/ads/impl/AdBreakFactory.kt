package com.yandex.mobile.ads.impl

import android.content.Context
import com.yandex.mobile.ads.impl.AdBreakTiming.AdBreakTimingType

/**
 * Makes an ad break and its loaded VAST document into the break that plays: its timing from the break's time offset,
 * its type ("preroll" at the content's start, "postroll" at its end, "midroll" else) and one item for each VAST ad
 * that has a media file, in their play order. Null when the offset can't be read or no ad plays.
 */
internal class AdBreakFactory(
    private val context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
) {

    fun create(adBreak: AdBreak, vastResponse: VideoAdsResponse): AdBreak2? {
        val timing = TimeOffsetConverter().parseTimeOffset(RawTimeOffset(adBreak.getTimeOffset().rawValue)) ?: return null
        // The parser gives each Ad as a VastVideoAd and a VideoAd, in the same order.
        val videoAds = vastResponse.vastVideoAds.zip(vastResponse.videoAds).toMap()
        val playbackInfoCreator = object : PlaybackInfoCreator<VideoAdInfo<VideoAd2>> {
            override fun create(videoAdData: VastVideoAdData, adsCount: Int, adIndex: Int) = VideoAdInfo<VideoAd2>(
                videoAdData.creative,
                videoAdData.vastVideoAd,
                videoAdData.mediaFile,
                videoAds.getValue(videoAdData.vastVideoAd),
                null,
                videoAdData.creative.id.orEmpty(),
                null,
            )
        }
        val items = VideoAdInfoBuilder(context, playbackInfoCreator).buildVideoAdInfos(vastResponse.vastVideoAds)
        if (items.isEmpty()) return null
        return AdBreak2(timing, typeOf(timing), adBreak, items, sdkEnvironmentModule)
    }

    private fun typeOf(timing: AdBreakTiming): String = when {
        timing.timingType != AdBreakTimingType.POSITION && timing.millis == 0L -> "preroll"
        timing.timingType == AdBreakTimingType.PERCENTS && timing.millis == 100L -> "postroll"
        else -> "midroll"
    }
}
