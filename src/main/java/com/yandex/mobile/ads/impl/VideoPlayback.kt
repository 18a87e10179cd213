package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup

/** Plays one native video ad and tells its listener how the playback goes. */
interface PlaybackController {
    fun setPlaybackListener(listener: PlaybackStateCallback?)

    fun play()

    fun stop()
}

/** Hears how a native video ad's playback goes. */
interface PlaybackStateCallback {
    fun onVideoStarted()

    fun onVideoCompleted()

    fun onVideoReset()
}

/** Sets up a native video ad's controls. */
interface ControlsConfigurator {
    fun configureControlsForPlayback(controlsContainer: ViewGroup)
}

/** Puts a reset video view back to its start: the placeholder's progress bar at zero and shown, the controls set for playback. */
internal class ProgressBarController(
    private val controlsConfigurator: ControlsConfigurator,
    private val progressBarConfigurator: ProgressBarConfigurator,
) {
    fun configure(videoView: NativeVideoView) {
        val progressBar = videoView.placeholderView.progressBar
        progressBarConfigurator.configure(progressBar, 0L, 0L)
        progressBar.visibility = View.VISIBLE
        controlsConfigurator.configureControlsForPlayback(videoView.actionViewsContainer.controlsContainer)
    }
}
