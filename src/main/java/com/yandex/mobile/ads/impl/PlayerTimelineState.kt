package com.yandex.mobile.ads.impl

internal class PlayerTimelineState(
    val period: PlaybackTimelines.PlayerTimeline.Period,
    var timeline: PlaybackTimelines.PlayerTimeline,
    var playbackPending: Boolean
) {
    /**
     * Starts with an empty timeline and no pending playback.
     */
    constructor() :
        this(PlaybackTimelines.PlayerTimeline.Period(), PlaybackTimelines.PlayerTimeline.EMPTY, false)
}
