package com.yandex.mobile.ads.impl

/**
 * The ad breaks planned for an instream video (AdBreakPlanner builds it): the midrolls with their
 * offsets in ms, in play order, and the first preroll and postroll, if any.
 */
internal class AdBreaksResult(
    val midrolls: List<AdBreakEntry>,
    val preroll: AdBreak2?,
    val postroll: AdBreak2?,
) {
    /** The break that plays before the content (InstreamAdPlaybackProvider's previous player): the preroll. */
    val previousAdBreak: AdBreak2? get() = preroll

    /** The break that plays after the content (InstreamAdPlaybackProvider's next player): the postroll. */
    val nextAdBreak: AdBreak2? get() = postroll
}

/** A midroll of the plan with its offset into the content in ms (`getAdBreak()` the break, `getOffset()` the offset). */
internal class AdBreakEntry(private val adBreak: AdBreak2, private val offset: Long) {
    fun getAdBreak(): AdBreak2 = adBreak

    fun getOffset(): Long = offset
}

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
