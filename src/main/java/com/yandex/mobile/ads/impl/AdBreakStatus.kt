package com.yandex.mobile.ads.impl

/** Where an instream ad break stands; UNKNOWN is the status of a break that is not tracked. */
enum class AdBreakStatus {
    INITIAL,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    FINISHED,
    ERROR,
    UNKNOWN,
}
