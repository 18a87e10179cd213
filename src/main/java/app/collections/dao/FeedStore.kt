/*
 * Declares storage operations for feed pages, posts, items, streams, products, filters and user
 * actions, and builds multi-step operations from them. Saving a page first inserts it to get an
 * id, then stores its posts with their items, streams and products, then links those posts to the
 * page. Filter updates and page renumbering end with refresh, which deletes orphaned rows and then
 * runs fixOrphanItems. Action inserts are followed by trimming the oldest rows down to a cap.
 */
package app.collections.dao

import app.feed.FeedStatus
import app.post2.FeedPageEntity
import app.post2.FeedPagePostEntity
import app.post2.FeedPageWithPosts
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import app.post2.HiddenFeedItemEntity
import app.post2.PostAuthorEntity
import app.post2.PostItemWithStreams
import app.post2.PostProductsInfo
import app.post2.UserAction

abstract class FeedStore {
    // Keeps at most 10000 stored actions and returns how many of the oldest were removed.
    open fun insertActionsCapped(actions: List<UserAction>): Int {
        val maxLimit = 10000
        insertActions(actions)
        val currentCount = countAll()
        if (currentCount <= maxLimit) {
            return 0
        }
        // The cap is checked after inserting, so the new batch counts toward it. For example,
        // 10003 rows gives a count of 3, and the three oldest are deleted.
        val count = currentCount - maxLimit
        deleteOldestActions(count)
        return count
    }

    open fun updateFilters(filters: List<FeedSource>) {
        insertFilters(filters)
        refresh()
    }

    // After pages were removed, the remaining ones get consecutive positions again.
    open fun renumberFilter(filter: FeedSource, pageNumber: Long) {
        // When no page was deleted, nothing is renumbered and refresh is skipped.
        if (deletePages(filter, pageNumber) == 0) return
        // Pages get indexes 0, 1, 2 and so on, in the order getPages returns them. For example,
        // remaining indexes 0, 1, 4 returned in that order become 0, 1, 2.
        for ((i, page) in getPages(filter, pageNumber).withIndex())
            updatePage(page.copy(pageIndex = i.toLong()))
        refresh()
    }

    /**
     * Returns null when findPage matches nothing. Otherwise posts are loaded by the found page's
     * own id.
     */
    open fun getPage(feedPageEntityId: Long, filter: FeedSource, offset: Long): FeedPageWithPosts? {
        val page = findPage(feedPageEntityId, filter, offset)
        return page?.let {
            FeedPageWithPosts(
                page = it,
                posts = loadPagePosts(it.id),
            )
        }
    }

    open fun savePageWithPosts(pageWithPosts: FeedPageWithPosts) {
        // Link rows reference the id that insertPage returns, so the page must be inserted before
        // insertPageEntries.
        val pageId = insertPage(pageWithPosts.page)

        val postsWithItems = pageWithPosts.posts
        savePostsWithItems(postsWithItems)
        val pageAndPostEntities = postsWithItems.map {
            FeedPagePostEntity(pageId = pageId, postId = it.post.id)
        }
        insertPageEntries(pageAndPostEntities)
    }

    open fun savePostsWithItems(postsWithItems: List<FeedPostWithItems>) {
        // Items from all posts are gathered into one list, so items and their streams go in as
        // single batch calls.
        val items = mutableListOf<PostItemWithStreams>()
        for (postWithItems in postsWithItems) {
            items.addAll(postWithItems.items)
        }
        val postIds = postsWithItems.map { it.post.id }
        insertPosts(postsWithItems.map { it.post })
        insertItems(items.map { it.item })
        insertStreams(items.flatMap { it.streams })
        deletePosts(postIds)
        // Posts without products add no info row, and a null product set contributes no product
        // rows.
        insertProductsInfo(postsWithItems.mapNotNull { it.products?.info })
        insertProducts(postsWithItems.flatMap { it.products?.items.orEmpty() })
    }

    /**
     * Called after filter and page changes. It deletes rows no longer referenced, then runs
     * fixOrphanItems.
     */
    open fun refresh() {
        deleteOrphans()
        fixOrphanItems()
    }

    abstract fun insertPageEntries(entries: List<FeedPagePostEntity>)

    abstract fun insertItems(items: List<*>)

    abstract fun insertProducts(products: List<*>)

    abstract fun insertProductsInfo(infos: List<PostProductsInfo>)

    abstract fun insertActions(actions: List<UserAction>)

    abstract fun insertStreams(streams: List<*>)

    abstract fun insertPosts(posts: List<*>)

    abstract fun updatePage(page: FeedPageEntity)

    /**
     * addRemovePostId forwards here, passing the post id as publicId.
     */
    abstract fun updateFlag(publicId: String, value: Boolean)

    /** Marks the post as a favourite (or not): its [updateFlag]. */
    fun addRemovePostId(postId: String, isAdded: Boolean) = updateFlag(postId, isAdded)

    abstract fun updateStatus(id: String, status: FeedStatus, count: Int)

    abstract fun fixOrphanItems()

    abstract fun deleteOrphans()

    /**
     * Returns how many pages were removed; renumberFilter treats zero as nothing to do.
     */
    abstract fun deletePages(filter: FeedSource, pageNumber: Long): Int

    abstract fun deletePost(publicId: String)

    abstract fun deletePosts(ids: List<*>)

    abstract fun deleteOldestActions(count: Int)

    abstract fun deleteItems(ids: List<*>)

    abstract fun deleteFilter(filter: String)

    abstract fun clearAll()

    abstract fun insertFilters(filters: List<FeedSource>)

    abstract fun loadPosts(ids: List<*>): List<FeedPostWithItems>

    abstract fun findPage(id: Long, filter: FeedSource, offset: Long): FeedPageEntity?

    abstract fun getPages(filter: FeedSource, pageNumber: Long): List<FeedPageEntity>

    abstract fun loadItems(ids: List<*>): List<*>

    abstract fun loadPagePosts(pageId: Long): List<FeedPostWithItems>

    abstract fun loadStreams(ids: List<*>): List<*>

    /**
     * insertActionsCapped compares this total against its 10000 cap.
     */
    abstract fun countAll(): Int

    abstract fun getAllEntries(): List<UserAction>

    abstract fun deleteEntries(entries: List<*>)

    abstract fun insertHiddenItems(items: List<HiddenFeedItemEntity>)

    /**
     * Returns the new page's id, which savePageWithPosts uses as pageId in the link rows.
     */
    abstract fun insertPage(page: FeedPageEntity): Long

    abstract fun loadAuthors(ids: List<String>): List<PostAuthorEntity>

    abstract fun loadHiddenIds(ids: List<String>): List<String>

    abstract fun insertAuthors(authors: List<PostAuthorEntity>)
}
