package com.yandex.rhythm.feed.impl.rv

/**
 * View types of the combined feed adapter; the ordinal is the view type.
 */
enum class FeedViewType {
    LOADING,
    FOOTER,
}
