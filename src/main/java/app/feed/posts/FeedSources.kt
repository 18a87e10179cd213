/*
 * Bundles the database provider, remote feed helper and post cache into one value with no
 * behaviour.
 */
package app.feed.posts

import app.collections.dao.DatabaseProvider
import app.feed.FeedRemoteHelper
import com.yandex.rhythm.feed.impl.FeedPostCache

class FeedSources(
    private val database: DatabaseProvider,
    private val feedRemoteHelper: FeedRemoteHelper,
    private val feedCacheHelper: FeedPostCache
)
