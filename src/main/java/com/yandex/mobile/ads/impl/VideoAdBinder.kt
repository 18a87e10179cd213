/*
 * Binds video content to a native video view. bind creates a tracker for the content's first video
 * ad, stores it, gives it to the force-impression controller and then binds the view through the
 * video ad controller. bindAsset later tags the view and sets up click handling and aspect ratio,
 * but only after bind has stored a tracker. reset unbinds the view before the base class reset,
 * and release frees the tracker and clears it from the force-impression controller. The
 * force-impression controller is registered as an impression observer once, at construction.
 */
package com.yandex.mobile.ads.impl

import android.view.View

internal class VideoAdBinder(
    sdkEnvironmentModule: SdkEnvironmentModule2,
    view: NativeVideoView,
    videoOptions: VideoOptions,
    adConfiguration:    AdRequestConfiguration,
    private val adResponse:           AdResponse<*>,
    impressionEventsObservable: ImpressionEventsObservable,
    nativeVideoPlaybackEventListener: CompositeListener,
    nativeForcePauseObserver: CompositeLifecycleListener,
    nativeAdControllers:       NativeAdControllers,
    nativeVideoEventDispatcher: NativeVideoEventDispatcher?,
    private val videoTrackerForceImpressionController: VideoTrackerForceImpressionController
) : MediaViewHolder<View, Any?>(view), VideoViewAdapter {

    /**
     * Built with this binder as its view adapter, so the controller can call back into this
     * holder.
     */
    private val videoViewController = NativeVideoAdController(
        context = view.context,
        viewAdapter = this,
        videoOptions = videoOptions,
        adConfiguration = adConfiguration,
        adResponse = adResponse,
        impressionTrackingListener = impressionEventsObservable,
        nativeVideoPlaybackEventListener = nativeVideoPlaybackEventListener,
        nativeForcePauseObserver = nativeForcePauseObserver,
        videoPresenterDependencies = nativeVideoEventDispatcher
    )
    private val videoPlayerFactory : VideoTrackerFactory = VideoTrackerFactory(sdkEnvironmentModule.environment())
    private val videoAdControllers: VideoAdControllers = nativeAdControllers.videoAdControllers()

    private var videoOptionsHolder: VideoTracker2? = null

    init {
        impressionEventsObservable.addObserver(videoTrackerForceImpressionController)
    }

    override fun reset(mediaView: View) {
        val nativeSimpleVideoView = mediaView as NativeVideoView
        videoViewController.unbindView(videoView = nativeSimpleVideoView)
        super.reset(nativeSimpleVideoView)
    }

    /**
     * The casts throw if the view is not a NativeVideoView or the value is not VideoContent. Only
     * the first video ad of the content is used.
     */
    override fun bind(mediaView: View, mediaValue: Any?) {
        val nativeSimpleVideoView = mediaView as NativeVideoView
        val videoContent = mediaValue as VideoContent
        val videoAd = videoContent.firstVideoAd
        val videoPlayer = videoPlayerFactory.create(
            context = nativeSimpleVideoView.context,
            videoAdInfo = videoAd,
            placementType = VideoPlacementType.STANDALONE
        )

        // Kept so that bindAsset and release can reach the tracker created here.
        videoOptionsHolder = videoPlayer

        videoTrackerForceImpressionController.setVideoTracker(videoPlayer)

        videoAdControllers.initialize(nativeSimpleVideoView.context, videoAd, adResponse)
        videoViewController.bindView(nativeSimpleVideoView, videoAd, videoPlayer)
    }

    override fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, mediaValue: Any?) {
        // Unlike bind, these casts are nullable, so a missing view or missing content just skips
        // the matching steps.
        val videoContent    = mediaValue as VideoContent?
        val view           = getView() as NativeVideoView?

        if (view != null) {
            viewConfigurator.setViewTag(view, asset)

            if (null != videoContent) {
                val videoPlayer = videoOptionsHolder
                // Click binding and aspect ratio need the tracker from bind. Before bind has run,
                // only the view tag is set.
                if (null != videoPlayer) {
                    val videoAd = videoContent.firstVideoAd
                    viewConfigurator.bindClickListener(asset, AssetCreativeBinding(
                        nativeVideoView = view,
                        videoCreative = videoAd.creative
                    ))

                    videoViewController.applyAspectRatio(view, videoAd)
                }
            }
        }
    }

    override fun release() {
        videoOptionsHolder?.release()
        // Cleared after release so the force-impression controller no longer holds the released
        // tracker.
        videoTrackerForceImpressionController.setVideoTracker(null)
    }

    /**
     * Returns true whenever both casts succeed. A wrong view or value type throws instead of
     * returning false.
     */
    override fun matches(mediaView: View, mediaValue: Any?): Boolean {
        val nativeSimpleVideoView  = mediaView  as NativeVideoView
        val videoContent = mediaValue as VideoContent
        return true
    }
}
