package binding

import app.feed.FeedConfig
import feed3.FeedPresenter2

/**
 * What a feed screen's model scope hands to its views: the feed settings and the feed model.
 */
interface FeedBinding {

    val config: FeedConfig

    val model: FeedPresenter2
}
