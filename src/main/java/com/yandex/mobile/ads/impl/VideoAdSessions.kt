package com.yandex.mobile.ads.impl

import android.content.Context

/** Where an instream ad break plays in its content (VideoAdSessionFactory makes its sessions for one). */
internal enum class AdBreakPosition { PREROLL, MIDROLL, POSTROLL, STANDALONE }

/** The kind of ad break that a video ad's tracker reports for. */
internal enum class AdBreakType { PREROLL, MIDROLL, POSTROLL, STANDALONE }

/** Tells an ad break's position from its type ("preroll", "midroll", "postroll"); any other type stands alone. */
internal class AdBreakPositionConverter {
    fun convert(type: String): AdBreakPosition = when (type) {
        "preroll" -> AdBreakPosition.PREROLL
        "midroll" -> AdBreakPosition.MIDROLL
        "postroll" -> AdBreakPosition.POSTROLL
        else -> AdBreakPosition.STANDALONE
    }
}

/** Makes a video ad's tracker: it sends the URLs of the ad creative's VAST tracking events as they happen. */
internal class VideoTrackerCreator(private val trackingEnvironment: EnvironmentConfiguration) {
    fun createTracker(context: Context, videoAdInfo: VideoAdInfo<VideoAd2>, type: AdBreakType): VideoTracker =
        DefaultVideoTracker(TrackingUrlSender(context), videoAdInfo.creative.trackingEvents)
}

/** What one video ad's session plays with: the player, the view holder, its break, its status and its tracker. */
internal class VideoAdSessionDependencies(
    val context: Context,
    val sdkEnvironmentModule: SdkEnvironmentModule2,
    val adPlayerController: InstreamAdPlayerController,
    val adViewsHolderManager: InstreamAdViewHolderProvider,
    val adBreak: AdBreak2,
    val videoAdInfo: VideoAdInfo<VideoAd2>,
    val statusController: VideoAdStatusController,
    val videoTracker: VideoTracker,
    val imageProvider: ImageProvider,
    val playbackEventsListener: VideoAdPlaybackEventsListener<VideoAd2>,
)

/** One video ad of an ad break, with what it plays with; its status controller and tracker are its own. */
internal class VideoAdSession(
    val videoAdInfo: VideoAdInfo<VideoAd2>,
    val dependencies: VideoAdSessionDependencies,
    val imageProvider: ImageProvider,
    val statusController: VideoAdStatusController,
    val videoTracker: VideoTracker,
)

/** The images of an instream ad (AdBreakViewsFactory's name for [ImageProvider]). */
internal typealias InstreamImageProvider = ImageProvider

/** Hears the playback events of an instream ad break's video ads. */
internal interface InstreamAdPlaybackEventsListener : VideoAdPlaybackEventsListener<VideoAd2>

/** The sessions of an ad break's video ads, in the order that they play. */
internal class AdBreakViews(val sessions: List<VideoAdSession>)

/** Makes a session for each video ad of an ad break, at the position that the break's type gives. */
internal class AdBreakViewsCreator(
    private val context: Context,
    private val adBreak: AdBreak2,
    private val adPlayerController: InstreamAdPlayerController,
    private val imageProvider: InstreamImageProvider,
    private val adViewsHolderManager: InstreamAdViewHolderProvider,
    private val playbackEventsListener: VideoAdPlaybackEventsListener<VideoAd2>,
) {
    fun create(items: List<VideoAdInfo<VideoAd2>>): List<VideoAdSession> {
        val sessionFactory = VideoAdSessionFactory(
            context, adBreak, AdBreakPositionConverter().convert(adBreak.type), imageProvider,
            adPlayerController, adViewsHolderManager, playbackEventsListener,
        )
        return items.map(sessionFactory::createSession)
    }
}
