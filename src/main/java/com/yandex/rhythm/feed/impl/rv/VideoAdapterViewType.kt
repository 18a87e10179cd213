package com.yandex.rhythm.feed.impl.rv

/**
 * View types of the video adapter; the ordinal is the view type.
 */
enum class VideoAdapterViewType {
    FOOTER,
    LOADING,
}
