/*
 * Gives each feed mode a fixed screen name; a preview takes the name of the mode it wraps.
 */
package com.yandex.rhythm.feed.impl

internal fun FeedMode.toScreenName(): String =
    when (this) {
        is FeedMode.BusinessPosts -> "BusinessScreen"
        is FeedMode.MainFeed -> "MainFeedScreen"
        is FeedMode.CollectionFeed -> "CollectionScreen"
        is FeedMode.DraftPosts -> "DraftPostsScreen"
        is FeedMode.SearchPosts -> "PostSearchScreen"
        is FeedMode.PreviewPost -> this.targetFeedMode.toScreenName()
    }
