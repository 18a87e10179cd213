package app.feed

import app.post2.FeedSource
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.FeedModeMapper

class FeedFilterHolder(feedMode: FeedMode) {
    /**
     * The feed source is fixed once from the mode given at construction and never changes
     * afterwards.
     */
    val filter: FeedSource = FeedModeMapper.toFeedSource(feedMode)
}
