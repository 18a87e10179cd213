package com.yandex.mobile.ads.impl

/** Hears that a video ad's view became visible while it plays, and that its impression counted. */
internal interface VideoAdPlaybackEventsListener<T> {
    fun onVisible(videoAdInfo: VideoAdInfo<T>)

    fun onImpression(videoAdInfo: VideoAdInfo<T>)
}
