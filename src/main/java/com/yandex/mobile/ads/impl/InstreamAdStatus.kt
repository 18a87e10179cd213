package com.yandex.mobile.ads.impl

/** Where an instream video ad stands in its playback; an ad not yet tracked is NONE. */
enum class InstreamAdStatus {
    NONE,
    PREPARED,
    PLAYING,
    PAUSED,
    ERROR,
}
