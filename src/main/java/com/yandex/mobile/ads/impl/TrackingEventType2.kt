package com.yandex.mobile.ads.impl

/** The kinds of VAST/VMAP time offset that a time offset parser may be told to accept. */
enum class TrackingEventType2 {
    START,
    END,
    PERCENTAGE,
    TIME,
    POSITION,
}
