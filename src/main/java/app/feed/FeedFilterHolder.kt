/*
 * Converts the given FeedMode once, at construction, into the FeedSource exposed as filter.
 */
package app.feed

import app.post2.FeedSource
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.toFeedSource

class FeedFilterHolder(feedMode: FeedMode) {
    val filter: FeedSource = feedMode.toFeedSource()
}
