/*
 * Binds a native video view to a player and a presenter for one video ad, and later undoes that
 * binding. bindView gets a player for the ad and creates a presenter bound to the view. It also
 * registers a playback state listener with the force-pause observer and attaches a
 * NativeVideoViewBinder to the view's attach state. unbindView unbinds the presenter, removes the
 * stored listener and detaches the binder. The secondary constructor builds the presenter creator,
 * aspect ratio provider and player provider from the same configuration and response.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class NativeVideoAdController internal constructor(
    context: Context,
    viewAdapter: VideoViewAdapter,
    videoOptions: VideoOptions,
    adConfiguration: AdRequestConfiguration,
    adResponse: AdResponse<*>,
    impressionTrackingListener: ImpressionTrackingListener,
    nativeVideoPlaybackEventListener: CompositeListener,
    private val nativeForcePauseObserver: CompositeLifecycleListener,
    private val presenterCreator: PresenterCreator,
    private val aspectRatioProvider: AspectRatioProvider,
    private val nativeVideoAdPlayerProvider: VideoPlayerProvider
) {

    /**
     * Holds the exact listener bindView added, so unbindView can remove it from the force-pause
     * observer; it is null while unbound.
     */
    private var playbackObserverRegistration: PlaybackStateListener? = null
    /**
     * Set by bindView; unbindView unbinds the presenter but keeps this reference.
     */
    private var presenter: NativeVideoPresenter? = null

    constructor(
        context: Context,
        viewAdapter: VideoViewAdapter,
        videoOptions: VideoOptions,
        adConfiguration: AdRequestConfiguration,
        adResponse: AdResponse<*>,
        impressionTrackingListener: ImpressionTrackingListener,
        nativeVideoPlaybackEventListener: CompositeListener,
        nativeForcePauseObserver: CompositeLifecycleListener,
        videoPresenterDependencies: VideoPresenterDependencies?
    ) : this(
        context,
        viewAdapter,
        videoOptions,
        adConfiguration,
        adResponse,
        impressionTrackingListener,
        nativeVideoPlaybackEventListener,
        nativeForcePauseObserver,
        PresenterCreator(
            viewAdapter,
            videoOptions,
            adConfiguration,
            adResponse,
            impressionTrackingListener,
            nativeVideoPlaybackEventListener,
            videoPresenterDependencies
        ),
        AspectRatioProvider(),
        VideoPlayerProvider(
            context,
            adConfiguration,
            adResponse
        )
    )

    fun applyAspectRatio(videoView: NativeVideoView, videoAdInfo: VideoAdInfo<*>) {
        val aspectRatio = aspectRatioProvider.getAspectRatio(videoAdInfo)
        videoView.setAspectRatio(aspectRatio)

        // The presenter is reset after the aspect ratio changes; this does nothing if no view has
        // been bound yet.
        presenter?.reset()
    }

    fun unbindView(videoView: NativeVideoView) {
        presenter?.unbind(videoView)

        // The listener is removed only when one is stored, and clearing the field means a second
        // unbindView leaves the observer untouched.
        playbackObserverRegistration?.also(nativeForcePauseObserver::removeListener)
        playbackObserverRegistration = null

        // Detaching the binder added by bindView means the view no longer reports attach state
        // changes to it.
        videoView.setOnAttachStateChangeListener(null)
    }

    fun bindView(
        videoView: NativeVideoView,
        videoAdInfo: VideoAdInfo<*>,
        videoTracker: VideoTracker2
    ) {
        // One player is obtained per bind and shared by the presenter, the playback state listener
        // and the view binder.
        val videoAdPlayer = nativeVideoAdPlayerProvider.obtainPlayer(videoAdInfo)
        presenter = presenterCreator.create(videoView.context, videoAdPlayer, videoAdInfo, videoTracker)
            .also { it.bind(videoView) }

        // The stored listener is the one unbindView later removes from the force-pause observer.
        playbackObserverRegistration = PlaybackStateListener(videoAdPlayer).also(nativeForcePauseObserver::addListener)

        videoView.setOnAttachStateChangeListener(NativeVideoViewBinder(videoAdPlayer, videoView))
    }
}
