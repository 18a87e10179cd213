/*
 * Decides from progress callbacks when a video ad counts as an impression. While the video view
 * passes the visibility check and the ad is PLAYING, the first such tick records a start time and
 * reports the ad visible. A later tick at least 2000 ms after that start reports the impression
 * once, to the listener and to the tracker. Any failing tick, or the start or stop of progress
 * tracking, resets the timer.
 */
package com.yandex.mobile.ads.impl

import android.os.SystemClock

internal class VideoAdPlaybackTracker<T>(
    private val videoAdInfo: VideoAdInfo<T>,
    videoViewProvider: VideoViewProvider,
    private val videoAdStatusController: VideoAdStatusController,
    videoTracker: VideoTracker,
    private val videoAdPlaybackEventsListener: VideoAdPlaybackEventsListener<T>,
    private val videoAdVisibilityValidator: VideoAdVisibilityValidator,
) : InstreamProgressListener,
    VideoPlaybackStateListener {

    constructor(
        videoAdInfo: VideoAdInfo<T>,
        videoViewProvider: VideoViewProvider,
        videoAdStatusController: VideoAdStatusController,
        videoTracker: VideoTracker,
        videoAdPlaybackEventsListener: VideoAdPlaybackEventsListener<T>
    ) : this(
        videoAdInfo = videoAdInfo,
        videoViewProvider = videoViewProvider,
        videoAdStatusController = videoAdStatusController,
        videoTracker = videoTracker,
        videoAdPlaybackEventsListener = videoAdPlaybackEventsListener,
        videoAdVisibilityValidator = VideoViewVisibilityChecker(videoViewProvider),
    )

    private val videoTracker: VideoTracker = videoTracker

    private var visibleSinceMillis: Long? = null
    private var impressionTracked: Boolean = false

    override fun onPlaybackProgress(position: Long, duration: Long) {
        // Once the impression is reported, this tracker ignores all further progress.
        if (impressionTracked) return

        if (videoAdVisibilityValidator.isValid()
            && videoAdStatusController.status == PlaybackStatus.PLAYING
        ) {
            val now = SystemClock.elapsedRealtime()
            visibleSinceMillis?.let { visibleSinceMillis ->
                if (now - visibleSinceMillis >= 2000L) {
                    impressionTracked = true
                    videoAdPlaybackEventsListener.onImpression(videoAdInfo)
                    videoTracker.trackImpression()
                }
            } ?: run {
                visibleSinceMillis = now
                videoAdPlaybackEventsListener.onVisible(videoAdInfo)
            }
        } else {
            // Visibility must last without a break: one failing tick restarts the 2000 ms window,
            // and onVisible fires again when the ad is next visible.
            visibleSinceMillis = null
        }
    }

    override fun onProgressTrackingStarted() {
        visibleSinceMillis = null
    }

    override fun onProgressTrackingStopped() {
        visibleSinceMillis = null
    }
}
