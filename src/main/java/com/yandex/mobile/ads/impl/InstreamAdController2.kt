package com.yandex.mobile.ads.impl

/**
 * The ad breaks planned for an instream video (AdBreakPlanner builds it); InstreamAdControllerFactory
 * only passes it on.
 */
internal interface AdBreaksResult

/** The playlist of ad breaks that the playback trackers share. */
internal class PlaylistWrapper(instreamAdPlaylist: AdBreaksResult)

/** Tracks the playback state of the playlist's ad breaks; its callers only build it. */
internal class PlaybackStateTracker(
    instreamAdPlaylistWrapper: PlaylistWrapper,
    adBreakStatusController: AdBreakStatusController,
)

/** Tracks the playback events of the playlist's ad breaks; its callers only build it. */
internal class PlaybackEventTracker(
    instreamAdPlaylistWrapper: PlaylistWrapper,
    adBreakStatusController: AdBreakStatusController,
)

/**
 * The instream ad controller that InstreamAdControllerFactory makes from a progress poller, the two
 * trackers and a listener. Its callers only build it, so it has no other members.
 */
internal class InstreamAdController2(
    videoProgressPoller: VideoProgressPoller,
    playbackStateTracker: PlaybackStateTracker,
    playbackEventTracker: PlaybackEventTracker,
    listener: InstreamAdListener,
)
