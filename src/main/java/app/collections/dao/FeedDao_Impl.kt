/*
 * Implements the feed store on Room's low-level API. Each write runs in its own transaction
 * through write, and each read fills a list row by row through read. Statements with an IN list
 * get one placeholder per id from readIn or executeIn, and both return at once on an empty list.
 * Posts are read in two passes: first the post rows, then withItems loads their items with
 * streams, product info and products by post id and joins them in memory. Every argument reaches
 * SQLite through one bind helper that maps null, String, Long and Int, and binds any other value
 * as its toString text.
 */
package app.collections.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.feed.FeedStatus
import app.feed.FeedViewMode
import app.post2.FeedPageEntity
import app.post2.FeedPagePostEntity
import app.post2.FeedPostEntity
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import app.post2.HiddenFeedItemEntity
import app.post2.PostAuthorEntity
import app.post2.PostClickoutEntity
import app.post2.PostItem
import app.post2.PostItemVideoStream
import app.post2.PostItemWithStreams
import app.post2.PostMedia
import app.post2.PostPreview
import app.post2.PostProduct2
import app.post2.PostProductPreview
import app.post2.PostProductPrice2
import app.post2.PostProductsInfo
import app.post2.PostProductsInfoWithItems
import app.post2.UserAction
import com.yandex.rhythm.db.Database_Impl
import ru.yandex.video.list_player_manager.model.StreamType

/**
 * The feed tables of [Database_Impl]: pages of each feed source, their posts with media, video
 * streams and products, hidden items and the user actions waiting to be sent. Every method is
 * blocking; callers run them off the main thread, the multi-step ones inside a transaction.
 */
@Suppress("UNCHECKED_CAST")
class FeedDao_Impl(@JvmField val __db: Database_Impl) : FeedStore() {
    @JvmField
    val __converters = FeedConverters

    private val pageInsert = FeedPageInsertAdapter(this, __db)
    private val pageUpdate = FeedPageUpdateAdapter(this, __db)
    /**
     * Shared statements are acquired and released around each run by shared.
     */
    private val pageDelete = FeedPageDeleteQuery(__db)
    private val postDelete = FeedPostDeleteQuery(__db)
    /**
     * Run by deleteOrphans with nothing bound.
     */
    private val orphanPostDelete = OrphanFeedPostDeleteQuery(__db)
    private val streamInsert = FeedPostVideoStreamInsertAdapter(this, __db)
    private val actionInsert = UserActionInsertAdapter(this, __db)

    /** A post already stored is updated in place, so its page links, media and products stay. */
    private val postUpsert = EntityUpsertionAdapter(FeedPostInsertAdapter(this, __db), FeedPostUpdateAdapter(this, __db))

    /**
     * INSERT OR IGNORE leaves a link that is already stored untouched. nullif(?, 0) stores a
     * sortId of 0 as NULL, so sortId 0 binds NULL while sortId 7 binds 7. loadPagePosts orders a
     * page's posts by this column.
     */
    private val pagePostInsert = object : EntityInsertionAdapter<FeedPagePostEntity>(__db) {
        override fun createQuery() =
            "INSERT OR IGNORE INTO `feed_pages_posts` (`sort_id`,`page_id`,`post_id`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FeedPagePostEntity) {
            statement.bindLong(1, entity.sortId)
            statement.bindLong(2, entity.pageId)
            statement.bindString(3, entity.postId)
        }
    }

    /**
     * Image and video fields are flattened into nullable columns, and an item without an image or
     * a video leaves those columns NULL. readItem rebuilds image only when image_url is set, and
     * video only when video_first_frame_url is set.
     */
    private val itemInsert = object : EntityInsertionAdapter<PostItem>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `feed_post_items` (`id`,`post_id`,`position`,`preview_small_url`,`preview_large_url`,`image_url`,`image_height`,`image_width`,`video_first_frame_url`,`video_first_frame_hash`,`video_height`,`video_width`,`video_stream_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PostItem) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.postId)
            statement.bindLong(3, entity.position.toLong())
            statement.bindString(4, entity.preview.smallPreviewUrl)
            statement.bindString(5, entity.preview.largePreviewUrl)
            statement.bindStringOrNull(6, entity.image?.url)
            statement.bindLongOrNull(7, entity.image?.height?.toLong())
            statement.bindLongOrNull(8, entity.image?.width?.toLong())
            statement.bindStringOrNull(9, entity.video?.firstFrameUrl)
            statement.bindStringOrNull(10, entity.video?.firstFrameHash)
            statement.bindLongOrNull(11, entity.video?.height?.toLong())
            statement.bindLongOrNull(12, entity.video?.width?.toLong())
            statement.bindStringOrNull(13, entity.video?.streamId)
        }
    }

    /**
     * withItems keys the read-back rows by post_id with associateBy, so if several rows share a
     * post, the last one read wins.
     */
    private val productsInfoInsert = object : EntityInsertionAdapter<PostProductsInfo>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `feed_post_products_info` (`post_id`,`title`,`description`,`button_title`,`business_button_title`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PostProductsInfo) {
            statement.bindString(1, entity.postId)
            statement.bindString(2, entity.title)
            statement.bindString(3, entity.description)
            statement.bindString(4, entity.buttonTitle)
            statement.bindStringOrNull(5, entity.businessButtonTitle)
        }
    }

    /**
     * Each price is split into currency, integer part and fractional part. With no old price, all
     * three old_price columns are NULL, and readProduct rebuilds oldPrice only when
     * old_price_currency is set.
     */
    private val productInsert = object : EntityInsertionAdapter<PostProduct2>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `feed_post_products` (`id`,`post_id`,`title`,`site_url`,`image_url`,`preview_small_url`,`preview_large_url`,`price_currency`,`price_integer_part`,`price_fractional_part`,`old_price_currency`,`old_price_integer_part`,`old_price_fractional_part`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PostProduct2) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.postId)
            statement.bindString(3, entity.title)
            statement.bindString(4, entity.siteUrl)
            statement.bindStringOrNull(5, entity.imageUrl)
            statement.bindStringOrNull(6, entity.preview?.smallPreviewUrl)
            statement.bindStringOrNull(7, entity.preview?.largePreviewUrl)
            statement.bindString(8, entity.price.currency)
            statement.bindLong(9, entity.price.integerPart.toLong())
            statement.bindLongOrNull(10, entity.price.fractionalPart?.toLong())
            statement.bindStringOrNull(11, entity.oldPrice?.currency)
            statement.bindLongOrNull(12, entity.oldPrice?.integerPart?.toLong())
            statement.bindLongOrNull(13, entity.oldPrice?.fractionalPart?.toLong())
        }
    }

    /**
     * Ids stored here are left out of loadPagePosts.
     */
    private val hiddenInsert = object : EntityInsertionAdapter<HiddenFeedItemEntity>(__db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `hidden_feed_items` (`id`) VALUES (?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HiddenFeedItemEntity) {
            statement.bindString(1, entity.id)
        }
    }

    /**
     * Each insert runs in its own transaction, so the whole list commits or none of it does.
     */
    override fun insertPageEntries(entries: List<FeedPagePostEntity>) = write { pagePostInsert.insert(entries) }

    /**
     * The list arrives untyped and the cast is unchecked, so an element of the wrong type throws
     * ClassCastException inside bind, not here.
     */
    override fun insertItems(items: List<*>) = write { itemInsert.insert(items as List<PostItem>) }

    override fun insertProducts(products: List<*>) = write { productInsert.insert(products as List<PostProduct2>) }

    override fun insertProductsInfo(infos: List<PostProductsInfo>) = write { productsInfoInsert.insert(infos) }

    override fun insertActions(actions: List<UserAction>) = write { actionInsert.insert(actions) }

    override fun insertStreams(streams: List<*>) = write { streamInsert.insert(streams as List<PostItemVideoStream>) }

    /**
     * Inserts each post, and updates it instead when the insert clashes with a stored row.
     */
    override fun insertPosts(posts: List<*>) = write { postUpsert.upsert(posts as List<FeedPostEntity>) }

    override fun insertHiddenItems(items: List<HiddenFeedItemEntity>) = write { hiddenInsert.insert(items) }

    /**
     * Returns the new page's row id as insertAndReturnId gives it.
     */
    override fun insertPage(page: FeedPageEntity): Long = write { pageInsert.insertAndReturnId(page) }

    /**
     * An empty id list returns an empty list without running a query.
     */
    override fun loadAuthors(ids: List<String>): List<PostAuthorEntity> =
        readIn("SELECT * FROM post_authors WHERE id IN", ids, "") { c ->
            PostAuthorEntity(
                id = c.getString(c.column("id")),
                displayName = c.getString(c.column("display_name")),
                avatarUrl = c.stringOrNull("avatar_url"),
            )
        }

    /**
     * All authors are written in one transaction. Each execute opens a nested write, which Room's
     * beginTransaction allows inside the outer one.
     */
    override fun insertAuthors(authors: List<PostAuthorEntity>) = write {
        for (author in authors) {
            execute(
                "INSERT OR REPLACE INTO post_authors (id, display_name, avatar_url) VALUES (?, ?, ?)",
                author.id, author.displayName, author.avatarUrl,
            )
        }
    }

    /**
     * Returns which of the given ids are hidden; column 0 is the id.
     */
    override fun loadHiddenIds(ids: List<String>): List<String> =
        readIn("SELECT id FROM hidden_feed_items WHERE id IN", ids, "") { it.getString(0) }

    /**
     * The updated row count from handle is dropped.
     */
    override fun updatePage(page: FeedPageEntity) = write { pageUpdate.handle(page); Unit }

    /**
     * The flag is stored as 1 or 0, and an id that matches no post changes nothing.
     */
    override fun updateFlag(publicId: String, value: Boolean) =
        execute("UPDATE feed_posts SET is_favourite = ? WHERE id = ?", if (value) 1L else 0L, publicId).let { }

    /**
     * count is added to likes_count rather than assigned to it. For example, 10 likes with a count
     * of -1 becomes 9.
     */
    override fun updateStatus(id: String, status: FeedStatus, count: Int) =
        execute("UPDATE feed_posts SET reaction_state = ?, likes_count = likes_count + ? WHERE id = ?", status.value, count.toLong(), id).let { }

    /** Drops authors that no stored post names any more (post_authors has no foreign key). */
    override fun fixOrphanItems() =
        execute("DELETE FROM post_authors WHERE id NOT IN (SELECT author_id FROM feed_posts WHERE author_id IS NOT NULL)").let { }

    /**
     * There is nothing to bind, so the bind block is empty.
     */
    override fun deleteOrphans() = shared(orphanPostDelete) { }.let { }

    /**
     * Returns the number of page rows deleted. The source is matched in its encoded text form, the
     * same form that insertFilters and the page reads use.
     */
    override fun deletePages(filter: FeedSource, pageNumber: Long): Int = shared(pageDelete) {
        it.bindString(1, FeedConverters.encodeFilter(filter))
        it.bindLong(2, pageNumber)
    }

    /**
     * The public id is bound to the shared statement's only placeholder.
     */
    override fun deletePost(publicId: String) = shared(postDelete) { it.bindString(1, publicId) }.let { }

    /** Drops the products of these posts, so that the products saved next replace them. */
    override fun deletePosts(ids: List<*>) = executeIn("DELETE FROM feed_post_products_info WHERE post_id IN", ids).let { }

    /**
     * Removes the count oldest actions by time_ms, with id breaking ties, which is the order
     * getAllEntries uses. For example, a count of 50 with 120 stored leaves the 70 latest.
     */
    override fun deleteOldestActions(count: Int) =
        execute("DELETE FROM user_actions WHERE id IN (SELECT id FROM user_actions ORDER BY time_ms, id LIMIT ?)", count.toLong()).let { }

    /**
     * Removes every item of each listed post.
     */
    override fun deleteItems(ids: List<*>) = executeIn("DELETE FROM feed_post_items WHERE post_id IN", ids).let { }

    /** Drops the actions recorded under another account (or under none). */
    override fun deleteFilter(filter: String) =
        execute("DELETE FROM user_actions WHERE puid IS NULL OR puid != ?", filter).let { }

    /** Drops the sent actions, by their ids. */
    override fun deleteEntries(entries: List<*>) = executeIn("DELETE FROM user_actions WHERE id IN", entries).let { }

    /** Drops every stored action: with no account signed in they are not sent. */
    override fun clearAll() = execute("DELETE FROM user_actions").let { }

    /** The first page of a source replaces what was stored for it. */
    override fun insertFilters(filters: List<FeedSource>) {
        // Each delete is its own write, so unless the caller holds an outer transaction, a failure
        // partway leaves the earlier sources already cleared.
        for (filter in filters) execute("DELETE FROM feed_pages WHERE filter = ?", FeedConverters.encodeFilter(filter))
    }

    /**
     * offset is compared with load_time_ms, so it acts as the oldest load time accepted. Only the
     * first matching row is returned, or null when none matches.
     */
    override fun findPage(id: Long, filter: FeedSource, offset: Long): FeedPageEntity? =
        read("SELECT * FROM feed_pages WHERE page_index = ? AND filter = ? AND load_time_ms >= ?", id, FeedConverters.encodeFilter(filter), offset) {
            readPage(it)
        }.firstOrNull()

    /**
     * All pages of the source, in page_index order.
     */
    override fun getPages(filter: FeedSource, pageNumber: Long): List<FeedPageEntity> =
        read("SELECT * FROM feed_pages WHERE filter = ? ORDER BY page_index", FeedConverters.encodeFilter(filter)) { readPage(it) }

    /**
     * Rows come back in database order, so they are keyed by id and mapped back over ids. The
     * result follows the order of ids, skips ids that have no row, and repeats a post for a
     * repeated id.
     */
    override fun loadPosts(ids: List<*>): List<FeedPostWithItems> {
        val posts = readIn("SELECT * FROM feed_posts WHERE id IN", ids, "") { readPost(it) }.associateBy { it.id }
        return withItems(ids.mapNotNull { posts[it] })
    }

    /**
     * Hidden posts are left out, and the rest of the page comes back in sort_id order.
     */
    override fun loadPagePosts(pageId: Long): List<FeedPostWithItems> = withItems(
        read("SELECT p.* FROM feed_posts p JOIN feed_pages_posts pp ON pp.post_id = p.id WHERE pp.page_id = ? " +
            "AND p.id NOT IN (SELECT id FROM hidden_feed_items) ORDER BY pp.sort_id", pageId) { readPost(it) }
    )

    /**
     * Streams are grouped by the pair of post id and item id, so items that share an id under
     * different posts keep their own streams. The position order spans all the listed posts, and
     * withItems regroups the items by post.
     */
    override fun loadItems(ids: List<*>): List<PostItemWithStreams> {
        val streams = loadStreams(ids).groupBy { it.postId to it.postItemId }
        return readIn("SELECT * FROM feed_post_items WHERE post_id IN", ids, " ORDER BY position") { readItem(it) }
            .map { PostItemWithStreams(it, streams[it.postId to it.id].orEmpty()) }
    }

    /**
     * A NULL stream_type, or a stored name that matches no StreamType entry, reads back as null.
     */
    override fun loadStreams(ids: List<*>): List<PostItemVideoStream> =
        readIn("SELECT * FROM feed_post_item_video_streams WHERE post_id IN", ids, " ORDER BY id") { c ->
            PostItemVideoStream(
                id = c.getLong(c.column("id")),
                postItemId = c.getString(c.column("post_item_id")),
                postId = c.getString(c.column("post_id")),
                streamType = c.stringOrNull("stream_type")?.let { name -> StreamType.entries.firstOrNull { it.name == name } },
                streamUrl = c.getString(c.column("stream_url")),
            )
        }

    /**
     * COUNT(*) always yields exactly one row, so first() does not throw.
     */
    override fun countAll(): Int = read("SELECT COUNT(*) FROM user_actions") { it.getInt(0) }.first()

    /**
     * Returns the oldest actions first. type must name a UserActionType entry, or valueOf throws
     * IllegalArgumentException. not_by_user reads NULL as null, 0 as false and any other value as
     * true.
     */
    override fun getAllEntries(): List<UserAction> = read("SELECT * FROM user_actions ORDER BY time_ms, id") { c ->
        UserAction(
            id = c.getLong(c.column("id")),
            objectId = c.stringOrNull("object_id"),
            postId = c.stringOrNull("post_id"),
            contentId = c.stringOrNull("content_id"),
            businessId = c.stringOrNull("business_id"),
            type = UserAction.UserActionType.valueOf(c.getString(c.column("type"))),
            timeMs = c.getLong(c.column("time_ms")),
            source = c.getString(c.column("source")),
            clickoutTarget = c.stringOrNull("clickout_target"),
            clickoutUrl = c.stringOrNull("clickout_url"),
            postNumber = c.longOrNull("post_number")?.toInt(),
            sliderContentNumber = c.longOrNull("slider_content_number")?.toInt(),
            notByUser = c.longOrNull("not_by_user")?.let { it != 0L },
            djRequestId = c.stringOrNull("dj_request_id"),
            puid = c.stringOrNull("puid"),
            productsIds = c.stringOrNull("products_ids")?.decodeList(),
            productId = c.stringOrNull("product_id"),
            collectionId = c.stringOrNull("collection_id"),
        )
    }

    /**
     * Runs three IN queries over the post ids and then joins the results in memory; an empty post
     * list runs no query and returns an empty list. A post with no products_info row gets null
     * products, even when product rows exist for it.
     */
    private fun withItems(posts: List<FeedPostEntity>): List<FeedPostWithItems> {
        val ids = posts.map { it.id }
        val items = loadItems(ids).groupBy { it.item.postId }
        val infos = readIn("SELECT * FROM feed_post_products_info WHERE post_id IN", ids, "") { c ->
            PostProductsInfo(
                postId = c.getString(c.column("post_id")),
                title = c.getString(c.column("title")),
                description = c.getString(c.column("description")),
                buttonTitle = c.getString(c.column("button_title")),
                businessButtonTitle = c.stringOrNull("business_button_title"),
            )
        }.associateBy { it.postId }
        val products = readIn("SELECT * FROM feed_post_products WHERE post_id IN", ids, "") { readProduct(it) }.groupBy { it.postId }
        return posts.map { post ->
            FeedPostWithItems(
                post = post,
                items = ArrayList(items[post.id].orEmpty()),
                products = infos[post.id]?.let { PostProductsInfoWithItems(it, ArrayList(products[post.id].orEmpty())) },
            )
        }
    }

    /**
     * The filter column holds the encoded source, which parseFilter turns back into a FeedSource.
     */
    private fun readPage(c: Cursor) = FeedPageEntity(
        id = c.getLong(c.column("id")),
        pageIndex = c.getLong(c.column("page_index")),
        filter = c.getString(c.column("filter")).parseFilter(),
        nextLink = c.stringOrNull("next_link"),
        loadTimeMs = c.getLong(c.column("load_time_ms")),
    )

    /**
     * Unmatched type text falls back to FeedViewMode.POST. clickoutButton is built only when
     * clickout_button_url is set, and its display URL and text may still be null.
     */
    private fun readPost(c: Cursor) = FeedPostEntity(
        id = c.getString(c.column("id")),
        djRequestId = c.stringOrNull("dj_request_id"),
        text = c.getString(c.column("text")),
        reactionState = c.getString(c.column("reaction_state")).findFeedStatusByValueOrNone(),
        likesCount = c.getLong(c.column("likes_count")),
        businessId = c.stringOrNull("business_id"),
        authorId = c.stringOrNull("author_id"),
        shareUrl = c.stringOrNull("share_url"),
        createdAtMs = c.longOrNull("created_at_ms"),
        tags = c.getString(c.column("tags")).decodeList(),
        isFavourite = c.getLong(c.column("is_favourite")) != 0L,
        dataSource = c.stringOrNull("data_source")?.findPostDataSourceByValue(),
        status = c.stringOrNull("data_status")?.findFeedSortOrderByValue(),
        shopDisplayUrl = c.stringOrNull("shop_display_url"),
        type = c.getString(c.column("type")).findFeedViewModeByValue() ?: FeedViewMode.POST,
        clickoutButton = c.stringOrNull("clickout_button_url")?.let {
            PostClickoutEntity(it, c.stringOrNull("clickout_button_display_url"), c.stringOrNull("clickout_button_text"))
        },
    )

    private fun readItem(c: Cursor) = PostItem(
        id = c.getString(c.column("id")),
        postId = c.getString(c.column("post_id")),
        position = c.getInt(c.column("position")),
        preview = PostPreview(c.getString(c.column("preview_small_url")), c.getString(c.column("preview_large_url"))),
        image = c.stringOrNull("image_url")?.let {
            PostMedia.ImageEntity(it, c.getInt(c.column("image_height")), c.getInt(c.column("image_width")))
        },
        video = c.stringOrNull("video_first_frame_url")?.let {
            PostMedia.VideoEntity(
                firstFrameUrl = it,
                firstFrameHash = c.stringOrNull("video_first_frame_hash"),
                height = c.getInt(c.column("video_height")),
                width = c.getInt(c.column("video_width")),
                streamId = c.stringOrNull("video_stream_id"),
            )
        },
    )

    /**
     * preview is null only when both preview columns are NULL; if only one is set, the other stays
     * null inside the preview.
     */
    private fun readProduct(c: Cursor) = PostProduct2(
        id = c.getString(c.column("id")),
        postId = c.getString(c.column("post_id")),
        title = c.getString(c.column("title")),
        siteUrl = c.getString(c.column("site_url")),
        imageUrl = c.stringOrNull("image_url"),
        preview = if (c.isNull(c.column("preview_small_url")) && c.isNull(c.column("preview_large_url"))) null
        else PostProductPreview(c.stringOrNull("preview_small_url"), c.stringOrNull("preview_large_url")),
        price = PostProductPrice2(
            c.getString(c.column("price_currency")), c.getInt(c.column("price_integer_part")), c.longOrNull("price_fractional_part")?.toInt(),
        ),
        oldPrice = c.stringOrNull("old_price_currency")?.let {
            PostProductPrice2(it, c.getInt(c.column("old_price_integer_part")), c.longOrNull("old_price_fractional_part")?.toInt())
        },
    )

    /**
     * block runs in a transaction that commits only if block returns. An exception skips
     * setTransactionSuccessful, so endTransaction rolls back and the exception propagates to the
     * caller. The assert stops use from inside a suspending Room transaction.
     */
    private fun <T> write(block: () -> T): T {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val result = block()
            __db.setTransactionSuccessful()
            return result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The statement is bound before the transaction opens and released in finally, so it goes back
     * to Room even when the update throws. Returns the number of affected rows.
     */
    private fun shared(statement: androidx.room.SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit): Int {
        val stmt = statement.acquire()
        try {
            bind(stmt)
            return write { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Compiles a fresh statement on each call and closes it through use. Arguments bind in order
     * starting at 1, so execute(sql, a, b) binds a to 1 and b to 2.
     */
    private fun execute(sql: String, vararg args: Any?): Int {
        return __db.compileStatement(sql).use { stmt ->
            args.forEachIndexed { i, arg -> stmt.bind(i + 1, arg) }
            write { stmt.executeUpdateDelete() }
        }
    }

    /**
     * An empty list returns 0 without touching the database, so no empty IN () is ever built. For
     * example, three ids give "... IN (?,?,?)".
     */
    private fun executeIn(sqlBeforeList: String, ids: List<*>): Int {
        if (ids.isEmpty()) return 0
        val sql = StringBuilder(sqlBeforeList).append(" (").also { appendPlaceholders(it, ids.size) }.append(")")
        return execute(sql.toString(), *ids.toTypedArray())
    }

    /**
     * Reads take no transaction here. The cursor and the pooled RoomSQLiteQuery are both released
     * in finally, even when row throws.
     */
    private fun <T> read(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bind(i + 1, arg) }
        __db.assertNotSuspendingTransaction()
        val cursor = query(__db, statement, false, null)
        try {
            // Sized to the cursor's row count, so the list does not grow while it is filled.
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result += row(cursor)
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * tail goes after the closing parenthesis, for example " ORDER BY position", so it must start
     * with a space.
     */
    private fun <T> readIn(sqlBeforeList: String, ids: List<*>, tail: String, row: (Cursor) -> T): List<T> {
        if (ids.isEmpty()) return emptyList()
        val sql = StringBuilder(sqlBeforeList).append(" (").also { appendPlaceholders(it, ids.size) }.append(")").append(tail)
        return read(sql.toString(), *ids.toTypedArray(), row = row)
    }

    /**
     * Int widens to Long, and any other type, such as Boolean, binds as its toString text. That is
     * why updateFlag passes 1L or 0L itself.
     */
    private fun androidx.sqlite.db.SupportSQLiteProgram.bind(index: Int, arg: Any?) = when (arg) {
        null -> bindNull(index)
        is String -> bindString(index, arg)
        is Long -> bindLong(index, arg)
        is Int -> bindLong(index, arg.toLong())
        else -> bindString(index, arg.toString())
    }

    private fun SupportSQLiteStatement.bindStringOrNull(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteStatement.bindLongOrNull(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    /**
     * Throws when the cursor has no column with this name.
     */
    private fun Cursor.column(name: String) = getColumnIndexOrThrow(this, name)

    /**
     * A NULL column gives null instead of calling getString.
     */
    private fun Cursor.stringOrNull(name: String) = column(name).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.longOrNull(name: String) = column(name).let { if (isNull(it)) null else getLong(it) }
}
