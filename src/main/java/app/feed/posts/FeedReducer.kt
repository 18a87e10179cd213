/*
 * Applies feed events from a shared flow to the loaded feed data. updates() exposes the flow, and
 * update() turns each event into new data plus reload flags. Changed posts are fetched again from
 * the post cache. Removed or hidden posts are filtered out. A post added to the top asks for a
 * reset when this feed's source is among the event's filters. Business changes refresh the
 * business profiles of posts that reference those businesses.
 */
package app.feed.posts

import kotlinx.coroutines.flow.Flow as g_2
import kotlinx.coroutines.flow.SharedFlow as E_2
import app.feed.model.DataUpdater
import app.post2.FeedSource
import business.profile.BusinessProfileCacheHelper
import com.yandex.rhythm.feed.impl.FeedPostCache

class FeedReducer(
    private val postsUpdates: E_2<FeedEvent>,
    private val feedCacheHelper: FeedPostCache,
    private val businessProfileCacheHelper: BusinessProfileCacheHelper,
    private val feedFilter: FeedSource,
) : DataUpdater<FeedData, FeedEvent> {

    /**
     * Rebuilds the map keyed by post id and leaves out every post whose id is in targetIds. For
     * example, a, b, c with targets [b] gives a, c. A hard update asks for a full reset. Otherwise
     * both local and remote loads are relaunched.
     */
    private fun removeTargets(
        data: FeedData,
        targetIds: List<String>,
        hardUpdate: Boolean
    ): DataUpdater.UpdatedData<FeedData> {
        val postsData = buildMap<String, FeedItem> {
            for ((_, item) in data.items) {
                val post = item.narrow<FeedPostData>().takeUnless { targetIds.contains(it.id) }
                if (post != null) {
                    put(post.id, post)
                }
            }
        } // keep rest

        return when {
            hardUpdate -> DataUpdater.UpdatedData(
                data = data.copy(
                    items = postsData
                ),
                shouldReset = true,
            )
            else -> DataUpdater.UpdatedData(
                data = data.copy(
                    items = postsData,
                ),
                shouldRelaunchLocalLoad = true,
                shouldRelaunchRemoteLoad = true,
            )
        }
    }

    override fun updates(): g_2<FeedEvent> {
        return postsUpdates
    }

    override fun update(data: FeedData, update: FeedEvent, hardUpdate: Boolean): DataUpdater.UpdatedData<FeedData> {
        return when (update) {
            is PostsChanged -> {
                val ids = update.ids
                // Collects the map keys of items whose post id is among the changed ids. Those
                // keys are then sent to the cache as post ids.
                val postIds = buildList {
                    for ((key, value) in data.items) {
                        if (ids.contains(value.narrow<FeedPostData>().id)) {
                            add(key)
                        }
                    }
                }
                // If none of the changed posts are loaded here, the data comes back unchanged and
                // nothing is read from the cache.
                if (postIds.isEmpty()) {
                    DataUpdater.UpdatedData(data)
                } else {

                    // A collection id is passed only for a collection feed. Every other source
                    // gives null.
                    val collectionId = (feedFilter as? FeedSource.CollectionFeed)?.collectionId
                    val posts =
                        feedCacheHelper.getPostsByIds(collectionId, false, false, postIds = postIds)
                    // Fetched posts overwrite entries with the same id. Loaded posts that the
                    // cache did not return keep their old values.
                    val updated = data.items.toMutableMap().apply { putAll(posts.map { it.id to it }) }
                    DataUpdater.UpdatedData(data.copy(items = updated))
                }
            }

            is PostsRemoved -> removeTargets(data, update.postIds, hardUpdate)

            is PostHidden -> removeTargets(data, listOf(update.postId), hardUpdate)

            is PostAddedToTop -> DataUpdater.UpdatedData(data, shouldReset = update.filters.contains(feedFilter))

            is BusinessesChanged -> when (val dataPartial = update.businessesUpdate) {
                is app.businesses.BusinessesChanged -> {
                    val businessIds = dataPartial.ids
                    // Builds a set of the business ids referenced by loaded posts. Posts without a
                    // business are skipped.
                    val existingIds = data.items
                        .values
                        .filterIsInstance<FeedItem>()
                        .map {
                            it.narrow<FeedPostData>()
                                .business
                                ?.businessId
                        }
                        .filterNotNullTo(HashSet())
                    // only businesses referenced by the feed need reloading
                    val idsToLoad = businessIds.toSet().intersect(existingIds)
                    if (idsToLoad.isEmpty()) {
                        DataUpdater.UpdatedData(data)
                    } else {
                        // Profiles are indexed by business id. If two profiles share an id, the
                        // later one wins.
                        val updatedBusinesses = BusinessProfileCacheHelper.loadProfilesByIds(businessProfileCacheHelper, idsToLoad.toList())
                            .associateBy { it.businessId }
                        DataUpdater.UpdatedData(
                            data.copy(
                                items = data.items.mapValues { (_, value) ->
                                    if (value is FeedItem) {
                                        val item = value
                                            .narrow<FeedPostData>()
                                        item
                                            .business
                                            ?.businessId
                                            ?.let { updatedBusinesses[it] }
                                            ?.let { item.copy(business = it) }
                                            ?: item
                                    } else {
                                        value
                                    }
                                }
                            )
                        )
                    }
                }
                // Other repository changes do not touch the loaded posts.
                else -> DataUpdater.UpdatedData(data)
            }
        }
    }
}
