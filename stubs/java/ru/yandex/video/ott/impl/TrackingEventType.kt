// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.ott.impl

/** The kinds of tracking events a played video reports. */
enum class TrackingEventType {
    START,
    END,
    CONTENT_START,
    CONTENT_DURATION_10,
    CONTENT_DURATION_20,
    CONTENT_DURATION_30,
    CONTENT_DURATION_40,
    CONTENT_DURATION_50,
    CONTENT_DURATION_60,
    HEARTBEAT_30S,
    /** Each full minute of playing time. */
    WATCHED_MINUTE,
    PERCENTAGE,
    POSITION,
    TIME,
    PLAYER_PLAY,
    PLAYER_PAUSE,
    PLAYER_STOP,
    PLAYER_ERROR,
    AD_CREATIVE_START,
    AD_CREATIVE_END,
    AD_SLOT_END,
    AD_ERROR,
}
