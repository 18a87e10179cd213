/*
 * Reads and writes cached feed pages and posts in the local database, and turns stored post rows
 * into FeedPostData for display. Reads run inside a database transaction. Each read maps rows
 * through mapFeedPosts, which attaches business profiles and authors, and then through
 * filterFeedPosts. That second step applies pending reaction changes, handles posts deleted from a
 * collection and removes hidden posts. saveResults is the write path and stores a server page with
 * its businesses and authors.
 */
package com.yandex.rhythm.feed.impl

import author.PostAuthorCacheHelper
import business.profile.BusinessProfileCacheHelper
import app.collections.post.CollectionPostsDeleteHelper
import app.collections.dao.DatabaseProvider
import app.post2.FeedPageWithPosts
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import app.post2.PostAuthorEntity
import app.post2.PostMedia
import app.feed.FeedEventChannels
import app.feed.FeedItemComparator
import app.feed.HiddenFeedItemInteractor
import app.feed.PostMapper
import app.feed.PostReactionStore
import features.ProductPostFlag as ProductPostAvailableFeatureFlag
import flagvalues.ValueType
import app.feed.FeedViewMode
import java.util.concurrent.Callable
import app.feed.posts.FeedData
import app.feed.posts.FeedItem
import app.feed.posts.FeedPostData
import app.feed.posts.ImageData
import app.feed.posts.PageIndex
import app.feed.posts.PreviewData
import app.feed.posts.VideoData
import app.feed.posts.pageIndexOf
import pkg.business.BusinessProfileEntity
import app.reaction.ReactionProcessor
import ru.yandex.video.list_player_manager.model.MediaData
import ru.yandex.video.list_player_manager.model.Stream
import app.feed.pickBestImageDto
import com.yandex.rhythm.network.model.feed.PostAuthorDto
import com.yandex.rhythm.network.model.profile.FeedBusinessDto

/**
 * The reaction store's pendingTransitions map is shared with other code, so reads of it lock on
 * the map itself.
 */
class FeedPostCache(
    val databaseProvider: DatabaseProvider,
    private val businessProfileCacheHelper: BusinessProfileCacheHelper,
    private val postAuthorCacheHelper: PostAuthorCacheHelper,
    private val postReactionStateHelper: PostReactionStore,
    private val hiddenFeedItemHelper: HiddenFeedItemInteractor,
    val feedDtoDomainEntityMapper: PostMapper,
    val feedPostsLoadedObserver: FeedEventChannels,
    private val collectionPostsDeleteHelper: CollectionPostsDeleteHelper,
    val productPostAvailableFeatureFlag: ProductPostAvailableFeatureFlag,
) {

    /**
     * Returns an empty FeedData for a missing page instead of null. Its next link is the same
     * anchor, so the caller can still load that page.
     */
    fun getFeedPage(
        anchor: PageIndex,
        filter: FeedSource,
        cacheStrategy: TtlPolicy.Allowed,
    ): FeedData {
        // An anchor that is not Loadable means paging has ended, so this returns an empty finished
        // page without touching the database.
        if (anchor !is PageIndex.Loadable) {
            return FeedData(
                items = mutableMapOf(),
                nextPostsLink = PageIndex.Finished,
                feedToken = Any(),
            )
        }
        val anchorValue = anchor.pageIndexOf()
        return databaseProvider.database.run {
            runInTransaction(Callable {
                // The third argument is the oldest accepted save time, computed as now minus the
                // ttl. For example, a ttl of 60000 at time 1000000 gives 940000, so pages saved
                // earlier are ignored.
                val (pageEntity, postEntities) = feedDao().getPage(
                    anchorValue,
                    filter,
                    // Without a ttl every cached page is accepted
                    cacheStrategy.ttlTimeout?.let { ttlTimeout ->
                        System.currentTimeMillis() - ttlTimeout
                    } ?: 0L
                ) ?: return@Callable FeedData(
                    items = mutableMapOf(),
                    nextPostsLink = anchor,
                    feedToken = Any(),
                )

                // Posts with neither a cached business nor a cached author are dropped here, so a
                // page can come back with fewer items than were stored.
                val postsMapped = postEntities.mapFeedPosts()
                // Posts deleted from a collection are always removed on this path. Hidden posts
                // are filtered only for the main and search feeds.
                val filteredPosts = postsMapped.filterFeedPosts(
                    collectionId = (filter as? FeedSource.CollectionFeed)?.collectionId,
                    removeDeleted = true,
                    filterHidden = filter is FeedSource.MainFeed || filter is FeedSource.SearchFeed,
                )
                // The next link carries both the server link and the next local page index. For
                // example, cached page 2 points to cached page 3.
                FeedData(
                    items = filteredPosts.associateBy(FeedItem::id),
                    nextPostsLink = pageEntity.nextLink?.let { nextLink ->
                        PageIndex.Loadable.NextLink(remoteLink = nextLink, cachedPageIndex = anchorValue + 1)
                    } ?: PageIndex.Finished,
                    feedToken = Any(),
                )
            })
        }
    }

    /**
     * Stores a page just loaded from the server with the businesses and authors of its posts. A
     * first load starts the source over, so pages of an older session are dropped first.
     */
    fun saveResults(
        anchor: PageIndex.Loadable,
        filter: FeedSource,
        page: FeedPageWithPosts,
        profiles: Collection<FeedBusinessDto>,
        loadTimeMs: Long,
        authors: Collection<PostAuthorDto>,
    ) {
        val dao = databaseProvider.database.feedDao()
        // On a first load, updateFilters runs before the new page is saved, so pages from the
        // older session of this source cannot mix with it.
        if (anchor is PageIndex.Loadable.FirstLoad) {
            dao.updateFilters(listOf(filter))
        }
        dao.savePageWithPosts(page)
        businessProfileCacheHelper.cacheFeedBusinesses(profiles, loadTimeMs)
        // Only the best area image URL is kept as the avatar, with no target size. An author with
        // no avatar gets a null URL.
        dao.insertAuthors(
            authors.map { author ->
                PostAuthorEntity(
                    id = author.id,
                    displayName = author.displayName,
                    avatarUrl = author.avatarUrl
                        ?.pickBestImageDto(isArea = true, expectedSize = null)
                        ?.getImageUrl(),
                )
            }
        )
    }

    fun getPostsByIds(
        collectionId: String?,
        removeDeleted: Boolean,
        filterHidden: Boolean,
        postIds: List<String>,
    ): List<FeedPostData> {
        // An empty id list returns at once, so no transaction is opened and no empty query is run.
        if (postIds.isEmpty()) return emptyList()
        return databaseProvider.database.run {
            runInTransaction(Callable {
                // There is one "?" placeholder per id, and the ids are bound as arguments rather
                // than written into the query text.
                // Product posts are read only while showing them is enabled.
                val showProducts = productPostAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE)
                // Product posts are removed before mapping, so their businesses and authors are
                // never looked up.
                feedDao().loadPosts(postIds)
                    .filter { showProducts || it.post.type != FeedViewMode.PRODUCT }
                    .mapFeedPosts()
                    .filterFeedPosts(
                        collectionId = collectionId,
                        removeDeleted = removeDeleted,
                        filterHidden = filterHidden,
                    )
            })
        }
    }

    /**
     * Businesses and authors are loaded once for the whole list, using distinct ids, instead of
     * once per post.
     */
    private fun List<FeedPostWithItems>.mapFeedPosts(): List<FeedPostData> {
        val businessProfileById = BusinessProfileCacheHelper.loadProfilesByIds(
            businessProfileCacheHelper,
            mapNotNull { it.post.businessId }.distinct()
        ).associateBy(BusinessProfileEntity::businessId)
        val authorById = postAuthorCacheHelper.loadAuthorsByIds(
            mapNotNull { it.post.authorId }.distinct()
        ).associateBy(PostAuthorEntity::id)
        return mapNotNull { feedPostWithItems ->
            val (post, allPostItems, products) = feedPostWithItems
            val feedBusiness = businessProfileById[post.businessId]
            val feedAuthor = authorById[post.authorId]
            // A post needs at least one owner to be shown, either a business or an author.
            if (feedBusiness == null && feedAuthor == null) return@mapNotNull null
            val clickoutButton = post.clickoutButton
            FeedPostData(
                id = post.id,
                djRequestId = post.djRequestId,
                business = feedBusiness,
                author = feedAuthor,
                products = products,
                reactionState = post.reactionState,
                likesCount = post.likesCount,
                text = post.text,
                shareUrl = post.shareUrl,
                createdAt = post.createdAtMs,
                tags = post.tags,
                navigateButtonUrl = clickoutButton?.url,
                navigateButtonText = clickoutButton?.text,
                displayUrl = clickoutButton?.displayUrl,
                content = allPostItems.sortedWith(FeedItemComparator()).mapNotNull { (postItem, videoStreams) ->
                    when (val postMedia = postItem.media) {
                        is PostMedia.ImageEntity -> ImageData(
                            imageUrl = postMedia.url,
                            height = postMedia.height,
                            width = postMedia.width,
                            preview = PreviewData(
                                smallPreviewUrl = postItem.preview.smallPreviewUrl,
                                largePreviewUrl = postItem.preview.largePreviewUrl,
                            ),
                            id = postItem.id,
                        )

                        is PostMedia.VideoEntity -> VideoData(
                            videoId = post.id + postItem.id,
                            mediaData = MediaData(
                                videoStreams.map { Stream(it.streamType, it.streamUrl) },
                                firstFrameHash = postMedia.firstFrameHash,
                                firstFrameUrl = postMedia.firstFrameUrl,
                                streamId = postMedia.streamId,
                            ),
                            height = postMedia.height,
                            width = postMedia.width,
                            preview = PreviewData(
                                smallPreviewUrl = postItem.preview.smallPreviewUrl,
                                largePreviewUrl = postItem.preview.largePreviewUrl,
                            ),
                            id = postItem.id,
                        )

                        PostMedia.InvalidMediaEntity -> null
                    }
                },
                isFavourite = post.isFavourite,
                dataSource = post.dataSource,
                status = post.status,
                shopDisplayUrl = post.shopDisplayUrl,
                type = post.type,
            )
        }
    }

    /**
     * The order of steps is fixed. Pending reactions are applied first, then deleted collection
     * posts are handled, then hidden posts are removed.
     */
    private fun List<FeedPostData>.filterFeedPosts(
        collectionId: String?,
        removeDeleted: Boolean,
        filterHidden: Boolean,
    ): List<FeedPostData> {
        // An empty list returns early, so the reaction lock and the deletion and hidden lookups
        // are skipped.
        if (isEmpty()) return emptyList()
        val posts = toMutableList()
        // The lock is held only while copying posts that have a pending transition. It keeps the
        // map from changing while it is read.
        synchronized(postReactionStateHelper.pendingTransitions) {
            // A pending transition replaces the stored reaction state with its target state. The
            // like count is moved by whatever delta compareStates returns between the target and
            // the stored state, so the shown count matches a reaction that has not yet been saved.
            postReactionStateHelper.pendingTransitions.let { transitions ->
                posts.forEachIndexed { index, feedPost ->
                    transitions[feedPost.id]?.let { transition ->
                        posts[index] = feedPost.copy(
                            likesCount = feedPost.likesCount + ReactionProcessor.compareStates(
                                transition.targetState,
                                feedPost.reactionState,
                            ),
                            reactionState = transition.targetState,
                        )
                    }
                }
            }
        }

        return posts
            .let { initialList ->
                collectionId?.let {
                    // The deletion lookup runs only when a collection id is given. If it returns
                    // null, the list is passed on unchanged.
                    collectionPostsDeleteHelper.getDeletedPostsByIdSet(
                        collectionId = it,
                        posts = initialList
                    )
                }?.let { deletedPosts ->
                    if (removeDeleted) {
                        // Deleted posts are dropped completely when removeDeleted is set, which is
                        // the behaviour getFeedPage always uses.
                        initialList.filterNot { feedPostData -> feedPostData.id in deletedPosts }
                    } else {
                        // Posts deleted from the collection keep their place but lose the favourite mark
                        buildList {
                            initialList.forEach { feedPostData ->
                                if (feedPostData.isFavourite && feedPostData.id in deletedPosts) {
                                    // Only posts that are both marked favourite and deleted get a
                                    // copy. Every other post is added unchanged, so the order and
                                    // count stay the same.
                                    add(
                                        feedPostData.copy(
                                            isFavourite = false,
                                        )
                                    )
                                } else {
                                    add(feedPostData)
                                }
                            }
                        }
                    }
                } ?: initialList
            }
            .filterHidden(filterHidden)
    }

    /**
     * All ids are sent to the hidden-item lookup in one query, and any post whose id is returned
     * is removed.
     */
    private fun List<FeedPostData>.filterHidden(filterHidden: Boolean): List<FeedPostData> {
        return if (filterHidden) {
            val ids = map { it.id }
            hiddenFeedItemHelper.queryPostsByIds(ids).let {
                // This return exits filterHidden directly with the filtered list.
                return filterNot { feedPostData ->
                    feedPostData.id in it
                }
            }
        } else {
            // When filtering is off, the same list is returned without a lookup.
            this
        }
    }
}
