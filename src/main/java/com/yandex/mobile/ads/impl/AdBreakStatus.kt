package com.yandex.mobile.ads.impl

/**
 * Where an instream ad break stands; UNKNOWN is the status of a break that is not tracked.
 * The order is the one that InstreamAdPlaybackController2 reads by ordinal: 0 INITIAL, 1 PREPARING,
 * 2 PREPARED, 5 ERROR (released without a stop), 6 PLAYING and 7 PAUSED.
 */
enum class AdBreakStatus {
    INITIAL,
    PREPARING,
    PREPARED,
    FINISHED,
    UNKNOWN,
    ERROR,
    PLAYING,
    PAUSED,
}
