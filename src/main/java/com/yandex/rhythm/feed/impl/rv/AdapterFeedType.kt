package com.yandex.rhythm.feed.impl.rv

/**
 * Which adapter a delegate is asked about: the post list, the video list, or the combined feed.
 */
enum class AdapterFeedType {
    POST,
    VIDEO,
    ALL,
}
