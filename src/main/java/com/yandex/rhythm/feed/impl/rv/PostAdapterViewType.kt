package com.yandex.rhythm.feed.impl.rv

/**
 * View types of the post adapter; the ordinal is the view type.
 */
enum class PostAdapterViewType {
    FOOTER,
    LOADING,
}
