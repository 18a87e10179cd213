package com.yandex.mobile.ads.impl

/** One instream video ad: the media that it plays at its ad break, and its place in the ad pod. */
internal class AdInfo3(val mediaFile: MediaSource, val adPodInfo: PodInfo) {
    /** The ad's media: the URL that the player plays, and the ad break that it belongs to. */
    class MediaSource(val url: String, val adBreakTiming: AdBreakTiming)

    /** The pod's ad count and this ad's 1-based position in it. */
    class PodInfo(val adsCount: Int, val adPosition: Int)
}
