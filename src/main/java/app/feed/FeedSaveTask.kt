/*
 * Saves one loaded feed page in a single blocking call. On the first load it also stores the
 * feed's filter and, for a collection feed, applies the collection's deleted-post filtering. Every
 * call then saves the page with its posts and updates the business-profile and post-author caches
 * with the given ids, timestamp and authors.
 */
package app.feed

import app.feed.posts.PageIndex
import app.post2.FeedPageWithPosts
import app.post2.FeedSource
import com.yandex.rhythm.db.Database
import com.yandex.rhythm.feed.impl.FeedPostCache
import com.yandex.rhythm.network.model.feed.PostAuthorDto
import java.util.LinkedHashSet
import java.util.concurrent.Callable

private class FeedSaveTask<V>(
    private val database: Database,
    private val feedSource: PageIndex,
    private val filter: FeedSource,
    private val feedTracker: FeedPostCache,
    private val sortOrder: FeedPageWithPosts,
    private val postIds: LinkedHashSet<String>,
    private val timestamp: Long,
    private val authors: LinkedHashSet<PostAuthorDto>
) : Callable<Unit> {

    override fun call() {
        val postDao = database.feedDao()
        // Only the FirstLoad page index stores the filter. Other page indexes skip straight to
        // saving the page and the caches.
        if (feedSource is PageIndex.Loadable.FirstLoad) {
            postDao.updateFilters(listOf(filter))
            (filter as? FeedSource.CollectionFeed)?.let {
                feedTracker.collectionPostsDeleteHelper.filterDeleted(
                    listOf(it.collectionId)
                )
            }
        }
        postDao.savePageWithPosts(sortOrder)
        feedTracker.businessProfileCacheHelper.countEntries(postIds, timestamp)
        feedTracker.postAuthorCacheHelper.updateAuthors(authors)
    }
}
