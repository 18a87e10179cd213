/*
 * Builds an InstreamAdController2 for a playlist of ad breaks. It uses a progress poller reading
 * from the shared video player controller, plus state and event trackers. Both trackers wrap the
 * same playlist and share one ad break status controller. Each call creates a fresh poller,
 * wrapper and trackers.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

internal class InstreamAdControllerFactory(
    private val videoPlayerController: VideoPlayerController,
    private val adBreakStatusController: AdBreakStatusController
) {
    fun createInstreamAdController(
        instreamAdPlaylist: AdBreaksResult,
        listener: InstreamAdListener
    ): InstreamAdController2 {
        // Work posted through this handler runs on the main thread.
        val videoProgressPoller = VideoProgressPoller(videoPlayerController, Handler(Looper.getMainLooper()))
        // One wrapper is shared by both trackers so they see the same playlist.
        val instreamAdPlaylistWrapper = PlaylistWrapper(instreamAdPlaylist)
        val playbackStateTracker = PlaybackStateTracker(instreamAdPlaylistWrapper, adBreakStatusController)
        val playbackEventTracker = PlaybackEventTracker(instreamAdPlaylistWrapper, adBreakStatusController)

        return InstreamAdController2(
            videoProgressPoller = videoProgressPoller,
            playbackStateTracker = playbackStateTracker,
            playbackEventTracker = playbackEventTracker,
            listener = listener
        )
    }
}
