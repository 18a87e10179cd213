package app.feed.type

import com.yandex.rhythm.feed.impl.type.FeedType

/**
 * How the root of the collections feed shows its posts: the three-column grid the collection
 * feed starts with.
 */
val CollectionsRootFeedType: FeedType = FeedType.Grid(3)
