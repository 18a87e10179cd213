/*
 * Mutable timeline, period and pending-playback flag, starting from an empty timeline.
 */
package com.yandex.mobile.ads.impl

import androidx.media3.common.Timeline

internal class PlayerTimelineState(
    val period: Timeline.Period,
    var timeline: Timeline,
    var playbackPending: Boolean
) {
    constructor() :
        this(Timeline.Period(), Timeline.EMPTY, false)
}
