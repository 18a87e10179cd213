package app.feed.mapping

import feed.items.FeedItem

/**
 * [FeedItem] paired with its index in the list
 */
data class IndexedFeedItem(
    val index: Int,
    val feedItem: FeedItem
)
