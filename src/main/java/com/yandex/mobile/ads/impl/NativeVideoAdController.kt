/*
 * Drives a native video ad view through two presenters that share one view adapter, controls
 * configurator and interaction object but play through different controllers: a main one with
 * tracking and impression reporting, and a fallback one. Attaching a view starts the main
 * presenter; a view-created callback, or a finished playback that can resume, switches to the
 * fallback. The playback listener makes the view clickable once playback starts and reports pause
 * and completion to the event listener. Both controllers share one progress tracker whose events
 * the binder forwards.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View

internal class NativeVideoAdController(
    context: Context,
    adResponse: AdResponse<*>,
    adConfiguration: AdRequestConfiguration,
    videoAdPlayer: VideoPlayer,
    videoAdInfo: VideoAdInfo<VideoAd2>,
    private val videoOptions: VideoOptions,
    private val videoViewAdapter: VideoViewAdapter,
    playbackParametersProvider: AdReportDataProvider,
    videoTracker: VideoTracker,
    impressionTrackingListener: ImpressionTrackingListener,
    private val nativeVideoPlaybackEventListener: NativeVideoPlaybackEventListener,
    private val playbackResumeChecker: PlaybackResumeChecker?,
) {
    /**
     * The view controller's callback swaps in the fallback presenter whenever a video view is
     * created.
     */
    private val viewController = VideoViewController(videoViewAdapter, ViewCallback())
    private val playbackCallback = PlaybackStateListener()
    private val mainThreadHandler = MainThreadHandler()
    /**
     * Null until a view is attached or created, and cleared when playback finishes.
     */
    private var currentPresenter: VideoPresenter? = null

    private val playerWrapper: VideoPlayerWrapper
    private val visibility: NativeVideoViewVisibility
    private val mainPresenter: VideoPresenter
    private val fallbackPresenter: VideoPresenter
    private val interaction: ViewInteraction

    init {
        val adapterWrapper = VideoViewAdapterWrapper(videoViewAdapter)
        playerWrapper = VideoPlayerWrapper(videoAdPlayer)
        visibility = NativeVideoViewVisibility(videoAdPlayer)

        // One tracker is passed to both playback controllers, so progress from either reaches the
        // binder's listener.
        val progressTracker = PlaybackProgressTracker()
        val binder = NativeVideoAdBinder(
            viewAdapter = videoViewAdapter,
            nativeVideoAdPlayer = videoAdPlayer,
            videoViewProvider = adapterWrapper,
            listener = nativeVideoPlaybackEventListener
        )
        binder.bindProgressEvents(progressTracker)

        val mainPlayback = AdPlaybackController(
            context = context,
            adResponse = adResponse,
            adConfiguration = adConfiguration,
            videoAdPlayer = videoAdPlayer,
            videoAdInfo = videoAdInfo,
            videoViewWrapper = adapterWrapper,
            playbackParametersProvider = playbackParametersProvider,
            videoTracker = videoTracker,
            progressTracker = progressTracker,
            impressionTrackingListener = impressionTrackingListener
        )
        val fallbackPlayback = FallbackPlaybackController(
            videoAdPlayer = videoAdPlayer,
            videoAdInfo = videoAdInfo,
            progressTracker = progressTracker
        )
        val controls = VideoControlsConfigurator(
            videoAdPlayer = videoAdPlayer,
            videoOptions = videoOptions
        )
        interaction = ViewInteraction()
        mainPresenter = VideoPresenter(videoViewAdapter, mainPlayback, controls, interaction)
        fallbackPresenter = VideoPresenter(videoViewAdapter, fallbackPlayback, controls, interaction)
    }

    /**
     * Resets the controls of the current presenter for the given view and hides it.
     *
     * @param nativeVideoView Video view to detach.
     */
    fun detachVideoView(nativeVideoView: NativeVideoView) {
        currentPresenter?.resetControls(nativeVideoView)
        visibility.hideVideoView(nativeVideoView)
    }

    /**
     * Shows the given video view with its placeholder and starts the main presenter.
     *
     * @param nativeVideoView Video view to show.
     */
    fun attachVideoView(nativeVideoView: NativeVideoView) {
        playerWrapper.applyVideoOptions(videoOptions)
        visibility.showVideoView(nativeVideoView)
        val placeholderView = nativeVideoView.placeholderView
        placeholderView.progressBar.visibility = View.VISIBLE
        setCurrentPresenter(mainPresenter)
    }

    private fun setCurrentPresenter(presenter: VideoPresenter?) {
        // The listener is attached before start, so the presenter already reports to this
        // controller while it starts.
        currentPresenter = presenter
        currentPresenter?.setListener(playbackCallback)
        currentPresenter?.start()
    }

    fun disableVideoViewClick() {
        (videoViewAdapter.videoView as NativeVideoView?)?.isClickable = false
    }

    private inner class ViewCallback : NativeVideoViewCallback {
        override fun onVideoViewCreated(nativeVideoView: NativeVideoView) {
            setCurrentPresenter(fallbackPresenter)
        }
    }

    private inner class PlaybackStateListener : PlaybackStateCallback {
        override fun onPlaybackStarted() {
            (videoViewAdapter.videoView as NativeVideoView?)?.isClickable = true
        }

        override fun onPlaybackFinished() {
            // Cleared before deciding what comes next; until the posted switch runs,
            // detachVideoView finds no presenter to reset.
            currentPresenter = null

            // A null checker counts as unable to resume, so the view controller is reset instead.
            if (playbackResumeChecker?.canResume() == true) {
                // The switch to the fallback presenter is posted to the main thread rather than
                // run inside this callback.
                mainThreadHandler.post { setCurrentPresenter(fallbackPresenter) }
            } else {
                viewController.reset()
            }

            // Completion is reported in both branches.
            nativeVideoPlaybackEventListener.onPlaybackCompleted()
        }

        override fun onPlaybackPaused() {
            nativeVideoPlaybackEventListener.onPlaybackPaused()
        }
    }
}
