package com.yandex.mobile.ads.impl

import android.content.Context

/** What NativeVideoAdController's presenters are made with besides the ad's own values (no member is read yet). */
internal class VideoPresenterDependencies

/** The aspect ratio (width over height) that a native video ad's view takes: its size info's, or 16:9 without one (a payload of another kind). */
internal class AspectRatioProvider {
    fun getAspectRatio(videoAdInfo: VideoAdInfo<*>): Float {
        val size = videoAdInfo.payload as? AdSizeInfo
        return if (size != null && size.width > 0 && size.height > 0) size.width.toFloat() / size.height else 16f / 9
    }
}

/**
 * Plays one native video ad in the view that it is bound to: the player draws into the view's texture, the tracker
 * hears the view, and the listener hears that the playback started.
 */
internal class NativeVideoPresenter(
    private val videoAdPlayer: VideoPlayer,
    private val videoTracker: VideoTracker2,
    private val eventListener: NativeVideoPlaybackEventListener,
) {
    private var videoView: NativeVideoView? = null

    fun bind(videoView: NativeVideoView) {
        this.videoView = videoView
        videoAdPlayer.setTextureView(videoView.textureView)
        videoTracker.registerView(videoView, emptyList())
        videoAdPlayer.play()
        if (videoAdPlayer.isPlaying()) eventListener.onStarted()
    }

    fun unbind(videoView: NativeVideoView) {
        if (this.videoView !== videoView) return
        videoAdPlayer.pause()
        videoAdPlayer.setTextureView(null)
        this.videoView = null
    }

    /** Lays the bound view out anew, so that a new aspect ratio takes effect; does nothing while no view is bound. */
    fun reset() {
        videoView?.requestLayout()
    }
}

/** Makes the presenter of each video that NativeVideoAdController binds; of the ad's values only the listener is kept. */
internal class PresenterCreator(
    viewAdapter: VideoViewAdapter,
    videoOptions: VideoOptions,
    adConfiguration: AdRequestConfiguration,
    adResponse: AdResponse<*>,
    impressionTrackingListener: ImpressionTrackingListener,
    private val nativeVideoPlaybackEventListener: NativeVideoPlaybackEventListener,
    videoPresenterDependencies: VideoPresenterDependencies?,
) {
    fun create(
        context: Context,
        videoAdPlayer: VideoPlayer,
        videoAdInfo: VideoAdInfo<*>,
        videoTracker: VideoTracker2,
    ): NativeVideoPresenter = NativeVideoPresenter(videoAdPlayer, videoTracker, nativeVideoPlaybackEventListener)
}

/**
 * Pauses a bound video while the ad is force-paused (NativeVideoAdController's force-pause observer starts it) and
 * plays it on when the pause ends, if it was playing before.
 */
internal class PlaybackStateListener(private val videoAdPlayer: VideoPlayer) : PlaybackLifecycleListener {
    private var wasPlaying = false

    override fun start() {
        wasPlaying = videoAdPlayer.isPlaying()
        videoAdPlayer.pause()
    }

    override fun stop() {
        if (wasPlaying) videoAdPlayer.play()
        wasPlaying = false
    }
}
