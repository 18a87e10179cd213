/*
 * Holds the feed post cache so it can be passed around as one object.
 */
package app.feed.posts

import com.yandex.rhythm.feed.impl.FeedPostCache

class FeedCacheHolder(
    val feedCacheHelper: FeedPostCache,
)
