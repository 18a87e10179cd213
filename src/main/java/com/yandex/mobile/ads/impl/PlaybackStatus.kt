package com.yandex.mobile.ads.impl

/**
 * The playback status of one video ad. The order is read by ordinal: a next ad starts only while
 * it is still IDLE, and a pause stops the player while the ad prepares or plays.
 */
enum class PlaybackStatus {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
}
