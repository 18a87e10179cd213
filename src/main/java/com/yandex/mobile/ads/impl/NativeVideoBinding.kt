package com.yandex.mobile.ads.impl

import android.content.Context

/** Where a video ad plays: on its own in a native ad's media view, not between a stream's content. */
internal enum class VideoPlacementType {
    STANDALONE,
}

/** Makes the tracker of a native video ad: it sends the URLs of its creative's tracking events. */
internal class VideoTrackerFactory(private val environment: EnvironmentConfiguration) {
    fun create(context: Context, videoAdInfo: VideoAdInfo<*>, placementType: VideoPlacementType): VideoTracker2 =
        DefaultVideoTracker(TrackingUrlSender(context), videoAdInfo.creative.trackingEvents)
}

/** Once the ad's impression is tracked, tracks the impression of the video of the latest bound ad too. */
internal class VideoTrackerForceImpressionController : ImpressionEventsObservable.Observer {
    private var videoTracker: VideoTracker2? = null

    fun setVideoTracker(videoTracker: VideoTracker2?) {
        this.videoTracker = videoTracker
    }

    override fun onImpressionTracked() {
        videoTracker?.trackImpression()
    }
}

/** The controllers of a native ad's video, set up for each video ad as it is bound; the app adds none of its own. */
internal class VideoAdControllers {
    fun initialize(context: Context, videoAdInfo: VideoAdInfo<*>, adResponse: AdResponse<*>) = Unit
}

/** The video view of an asset, with its ad's creative: a click on the view follows the asset's link. */
internal class AssetCreativeBinding(
    private val nativeVideoView: NativeVideoView,
    val videoCreative: Creative,
) : ClickListenerConfigurable {
    override fun configure(link: Link, clickListenerCreator: ClickListenerCreator) {
        nativeVideoView.setOnClickListener(clickListenerCreator.createClickListener(link))
    }
}
