/*
 * Connects a playback controller to the video view's controls. start installs an inner listener
 * and begins playback. That listener reconfigures the controls on completion and the progress bar
 * on reset, then forwards each event to an optional delegate. setListener can be called before or
 * after start, because the installed listener object stays the same and only its delegate changes.
 */
package com.yandex.mobile.ads.impl

internal class VideoPlaybackPresenter(
    private val videoViewAdapter: VideoViewAdapter,
    private val playbackController: PlaybackController,
    private val controlsConfigurator: ControlsConfigurator,
    progressBarConfigurator: ProgressBarConfigurator
) {

    private val progressBarController = ProgressBarController(controlsConfigurator, progressBarConfigurator)
    private val playbackListener = PlaybackListener()

    fun setListener(listener: PlaybackStateCallback?) {
        playbackListener.setDelegate(listener)
    }

    fun start() {
        // The listener is set before play, so events raised during play already reach it.
        playbackController.setPlaybackListener(playbackListener)
        playbackController.play()
    }

    fun resetControls(videoView: NativeVideoView) {
        // Playback is stopped before the controls are restored to their playback configuration.
        playbackController.stop()
        videoView.actionViewsContainer.run {
            controlsConfigurator.configureControlsForPlayback(controlsContainer)
        }
    }

    inner class PlaybackListener : PlaybackStateCallback {

        private var delegate: PlaybackStateCallback? = null

        override fun onVideoStarted() {
            delegate?.onVideoStarted()
        }

        override fun onVideoCompleted() {
            (videoViewAdapter.getVideoView() as NativeVideoView?)?.run {
                controlsConfigurator.configureControlsForPlayback(actionViewsContainer.controlsContainer)
            }
            delegate?.onVideoCompleted()
        }

        override fun onVideoReset() {
            (videoViewAdapter.getVideoView() as NativeVideoView?)?.run {
                // On reset the progress bar controller reconfigures the view before the delegate
                // hears of it.
                progressBarController.configure(this)
            }
            delegate?.onVideoReset()
        }

        fun setDelegate(delegate: PlaybackStateCallback?) {
            this.delegate = delegate
        }
    }
}
