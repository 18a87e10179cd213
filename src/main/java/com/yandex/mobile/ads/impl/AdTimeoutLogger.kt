/*
 * Routes a notifier's progress and lifecycle events both to the impression tracker and to this
 * stall check, which keeps its state across ticks: the last position, when it last moved, and
 * whether the warning was logged. Attaching once is enough; each tick then updates or tests that
 * state.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.Log

/**
 * Hooks a video ad's impression tracking ([VideoAdPlaybackTracker]) to the progress events, and
 * logs once when the ad is meant to play but its position has not moved for [STALL_TIMEOUT_MS].
 */
internal class AdTimeoutLogger<T>(
    context: Context,
    videoAdInfo: VideoAdInfo<T>,
    videoViewProvider: VideoViewProvider,
    private val videoAdStatusController: VideoAdStatusController,
    videoTracker: VideoTracker,
    private val videoAdPlayer: InternalVideoAdPlayer<T>,
    playbackEventsListener: VideoAdPlaybackEventsListener<T>,
) : InstreamProgressListener, VideoPlaybackStateListener {

    private val playbackTracker = VideoAdPlaybackTracker(
        videoAdInfo, videoViewProvider, videoAdStatusController, videoTracker, playbackEventsListener)
    private var lastPosition = -1L
    private var lastMoveMillis = 0L
    private var logged = false

    fun attach(progressEventsNotifier: ProgressEventsNotifier) {
        progressEventsNotifier.addProgressChangeListeners(playbackTracker, this)
        progressEventsNotifier.addProgressLifecycleListeners(playbackTracker, this)
    }

    override fun onPlaybackProgress(position: Long, duration: Long) {
        val now = android.os.SystemClock.elapsedRealtime()
        // A moved position, or any status but PLAYING, restarts the clock. For example, a position
        // stuck from elapsed 1000 to 11000 ms warns at the 11000 tick.
        if (position != lastPosition || videoAdStatusController.status != PlaybackStatus.PLAYING) {
            lastPosition = position
            lastMoveMillis = now
        } else if (!logged && now - lastMoveMillis >= STALL_TIMEOUT_MS) {
            logged = true
            Log.w(TAG, "Video ad stalled at ${videoAdPlayer.adPosition} of ${videoAdPlayer.duration} ms")
        }
    }

    override fun onProgressTrackingStarted() {
        // -1 matches no real position, so the next tick restarts the clock; logged stays set, so
        // the warning happens at most once per logger.
        lastPosition = -1L
    }

    override fun onProgressTrackingStopped() {
        lastPosition = -1L
    }

    private companion object {
        const val TAG = "AdTimeoutLogger"
        const val STALL_TIMEOUT_MS = 10_000L
    }
}
