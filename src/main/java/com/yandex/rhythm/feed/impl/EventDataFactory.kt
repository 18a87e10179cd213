package com.yandex.rhythm.feed.impl

/**
 * Names a feed in its draw events: the name of the feed source the mode reads (for a preview, the
 * source of the feed it previews).
 */
object EventDataFactory {
    fun forFeedMode(feedMode: FeedMode): String = feedMode.toFeedSource().name
}
