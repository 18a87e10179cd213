package app.feed.posts

import app.collections.dao.DatabaseProvider
import app.feed.FeedRemoteHelper
import app.feed.model.DataChunk
import app.feed.model.DataRepository
import app.feed.model.RequestData
import flagvalues.ValueType as FeatureState
import app.post2.FeedPageEntity
import app.post2.FeedPageWithPosts
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import com.yandex.rhythm.feed.impl.FeedPostCache
import com.yandex.rhythm.feed.impl.TtlPolicy
import com.yandex.rhythm.network.model.feed.PostAuthorDto
import com.yandex.rhythm.network.model.feed.PostTypeDto
import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import java.util.concurrent.Callable
import app.feed.posts.FeedData as CachedResult

internal class FeedRemoteRepository(
    private val feedCacheHelper: FeedPostCache,
    private val feedRemoteHelper: FeedRemoteHelper,
    private val filter: FeedSource,
    private val databaseProvider: DatabaseProvider
) : DataRepository<PageIndex, CachedResult> {
    /**
     * Loads one page from the network, stores it, then answers from the cache so the caller sees
     * the same data the database holds.
     */
    override suspend fun load(oldIndex: PageIndex, count: Int): Result<DataChunk<CachedResult>> {
        // A finished index has nothing more to fetch, so an empty, non-loadable chunk is returned
        // without any network call.
        if (oldIndex !is PageIndex.Loadable) {
            return Result.success(DataChunk(false, CachedResult(emptyList(), PageIndex.Finished, Any()), null))
        }

        // Taken once before the request so the page entity and saved results share a single load
        // timestamp.
        val loadTimeMs = System.currentTimeMillis()
        // Only the first page of the main feed counts as a first load; other sources and later
        // pages pass false.
        val firstLoad = filter is FeedSource.MainFeed && oldIndex is PageIndex.Loadable.FirstLoad

        return feedRemoteHelper.loadFeed(oldIndex, filter, count, firstLoad).map { response ->
            val cached = databaseProvider.database.runInTransaction(
                Callable {
                    // Repeats the outer check inside the transaction; the outer early return means
                    // this throw is not reached.
                    if (oldIndex !is PageIndex.Loadable) {
                        throw RuntimeException("can't load finished feed, filter = $filter")
                    }

                    val posts = ArrayList<FeedPostWithItems>()
                    // Linked sets keep first-seen order and drop repeated businesses or authors
                    // shared by several posts.
                    val profiles = LinkedHashSet<FeedBusinessDto>()
                    val authors = LinkedHashSet<PostAuthorDto>()
                    val isReenabled = feedCacheHelper.productPostAvailableFeatureFlag.isEnabled(FeatureState.CURRENT_VALUE)

                    // Posts without content and product posts (unless enabled) are skipped
                    response.posts.forEach {
                        if (it.content.isEmpty() || (it.type == PostTypeDto.PRODUCT && !isReenabled)) {
                            return@forEach
                        }

                        it.business?.let(profiles::add)
                        it.owner?.author?.let(authors::add)
                        posts.add(feedCacheHelper.feedDtoDomainEntityMapper.mapPost(it, response.filter))
                    }
                    // Page entity id is passed as 0 for every page saved here.
                    val pageIndex = oldIndex.pageIndexOf()
                    val page = FeedPageWithPosts(
                        FeedPageEntity(
                            0,
                            pageIndex,
                            filter,
                            response.nextLink,
                            loadTimeMs
                        ),
                        posts
                    )
                    // Nested inside the outer transaction, so saving the page and profiles commits
                    // or rolls back with it.
                    feedCacheHelper.databaseProvider.database.runInTransaction(
                        Callable {
                            feedCacheHelper.saveResults(
                                oldIndex,
                                filter,
                                page,
                                profiles,
                                loadTimeMs,
                                authors
                            )
                        }
                    )

                    val postIds = posts.map { it.post.id }
                    // Observers hear only ids of posts that passed the filter above, not every
                    // item in the response.
                    feedCacheHelper.feedPostsLoadedObserver.postsLoaded(postIds)

                    // Reads the page back from the cache after saving, so the result reflects what
                    // was stored.
                    feedCacheHelper.getFeedPage(
                        oldIndex,
                        filter,
                        TtlPolicy.Allowed(null)
                    )
                }
            )
            // More pages are available only when the cached page's next index is still loadable.
            DataChunk(cached.nextPostsLink is PageIndex.Loadable, cached, RequestData(response.requestId, response.url))
        }
    }
}
