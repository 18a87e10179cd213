/*
 * Loads one feed page through the post cache. A main feed with a non-blank sort key, cursor or
 * source gets an empty final page and skips the cache. For the first load of the main feed, a post
 * update task runs inside a database transaction before the page is read from the cache. Whether
 * more pages exist is worked out from the next link that the cache returns.
 */
package app.feed.posts

import app.feed.PostUpdateTask
import app.feed.model.DataChunk
import app.feed.model.DataRepository
import app.post2.FeedSource
import com.yandex.rhythm.feed.impl.FeedPostCache
import com.yandex.rhythm.feed.impl.TtlPolicy

class FeedLoader(
    private val feedCacheHelper: FeedPostCache,
    private val filter: FeedSource,
    private val cacheStrategy: TtlPolicy.Allowed,
) : DataRepository<PageIndex, FeedData> {

    override suspend fun load(pageIndex: PageIndex, pageSize: Int): Result<DataChunk<FeedData>> {
        val source = this.filter

        if (source is FeedSource.MainFeed) {           // a main feed with any of these set yields an empty page
            if (!(source.sortKey.isNullOrBlank() &&
                    source.cursor.isNullOrBlank() &&
                    source.source.isNullOrBlank())
            ) {
                // The empty page returns the requested index as its next link and reports no more
                // data.
                return Result.success(DataChunk(
                    hasMore = false,
                    data = FeedData(
                        items = mutableMapOf(),
                        nextPostsLink = pageIndex,
                        feedToken = Any()
                    ),
                    request = null
                ))
            }
        }

        if (source is FeedSource.MainFeed && pageIndex is PageIndex.Loadable.FirstLoad) {
            val db = feedCacheHelper.databaseProvider.database
            // This runs only for FirstLoad, so later pages read cache rows without refreshing them
            // first.
            db.runInTransaction(PostUpdateTask(db, source, feedCacheHelper, cacheStrategy))
        }
        val content = feedCacheHelper.getFeedPage(
            anchor = pageIndex,
            filter = source,
            cacheStrategy = cacheStrategy
        )
        val nextLink = content.nextPostsLink
        // Uses identity comparison. Getting the same FirstLoad object back, or Finished, means no
        // more pages. A NextLink that is equal but a separate instance still counts as progress.
        val nextLinkAvailable = nextLink !is PageIndex.Finished && nextLink !== pageIndex
        return Result.success(DataChunk(
            hasMore = nextLinkAvailable,
            data = content,
            request = null,
        ))
    }
}
