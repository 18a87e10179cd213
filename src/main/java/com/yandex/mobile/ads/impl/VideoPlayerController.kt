/*
 * Thin wrapper over a player delegate that forwards playback commands and reads duration, position
 * and volume. Events reach registered listeners only between attachEventsController and
 * detachEventsController, which also resets the events controller.
 */
package com.yandex.mobile.ads.impl

internal class VideoPlayerController(
    private val videoPlayer: VideoPlayerDelegate,
    val statusController: StateHolder,
    private val videoPlayerEventsController: VideoPlayerEventsController,
) : VolumeProvider {

    constructor(videoPlayer: VideoPlayerDelegate) :
        this(videoPlayer, StateHolder(), VideoPlayerEventsController())

    /**
     * Despite the name, listeners are added, not replaced.
     */
    fun setListener(listener: VideoPlaybackController) {
        videoPlayerEventsController.addListener(listener)
    }

    fun getVideoDuration() = videoPlayer.videoDuration

    fun getVideoPosition() = videoPlayer.videoPosition

    fun pauseVideo() {
        videoPlayer.pauseVideo()
    }

    fun prepareVideo() {
        videoPlayer.prepareVideo()
    }

    fun resumeVideo() {
        videoPlayer.resumeVideo()
    }

    fun attachEventsController() {
        videoPlayer.setEventsListener(videoPlayerEventsController)
    }

    override fun getVolume() = videoPlayer.volume

    fun detachEventsController() {
        // The player is unhooked before the events controller is reset.
        videoPlayer.setEventsListener(null)
        videoPlayerEventsController.reset()
    }
}
