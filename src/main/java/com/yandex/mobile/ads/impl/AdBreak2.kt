package com.yandex.mobile.ads.impl

/**
 * An instream ad break of a loaded instream ad; each break is its own key, under which its status
 * is kept (AdBreakStatusController). [timing] tells when in the content it plays, [type] whether
 * it is a "preroll", "midroll" or "postroll" (AdBreakPlanner plans by it). [items] are its video
 * ads in the order that they play (AdPlaybackController), the parsed break the one that its events
 * are tracked for (AdBreakEventTracker). [sdkEnvironmentModule] is the SDK's environment that it was loaded in.
 */
internal class AdBreak2(
    val timing: AdBreakTiming,
    val type: String,
    private val adBreakInfo: AdBreak,
    val items: List<VideoAdInfo<VideoAd2>>,
    val sdkEnvironmentModule: SdkEnvironmentModule2,
) {
    fun getAdBreakInfo(): AdBreak = adBreakInfo
}
