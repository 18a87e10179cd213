package com.yandex.mobile.ads.impl

/** The SDK's own player of video ads of type [T], as VideoAdCoordinator drives it. */
internal interface InternalVideoAdPlayer<T> : VideoAdPlayer<T> {
    fun setVideoAdPlayerListener(listener: VideoAdPlayerEventsHandler<T>?)

    fun prepareAd(videoAdInfo: VideoAdInfo<T>)

    fun playAd()

    fun pauseAd()

    fun resumeAd()

    fun stopAd()
}
