package com.yandex.mobile.ads.impl

/** Lets a native video ad's player be paused and resumed as a [VideoAdPlayerAdapter]. */
internal class VideoPlayerAdapter(
    private val videoPlayer: VideoPlayer,
) : VideoAdPlayerAdapter {
    override fun isPlayingAd(): Boolean = videoPlayer.isPlaying()

    override fun pauseAd() = videoPlayer.pause()

    override fun resumeAd() = videoPlayer.play()
}
