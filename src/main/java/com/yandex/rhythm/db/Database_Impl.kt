/*
 * Implements the app's Room database: it declares sixteen tables plus Room's bookkeeping table,
 * creates, drops, checks and empties them, and hands out DAO objects bound to this database.
 * RoomOpenHelper drives the schema path: a fresh file gets createAllTables and then onCreate, a
 * version change runs onPreMigrate, the matching migrations and onValidateSchema (or dropAllTables
 * plus createAllTables when migration is destructive), and every open ends in onOpen. The table
 * list is repeated in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so a schema change must update all five together with the identity hash.
 * Four DAO getters share this instance's monitor for lazy creation, while two DAOs use Kotlin
 * lazy.
 */
package com.yandex.rhythm.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.collections.dao.BusinessProfileDao
import app.collections.dao.BusinessProfileDaoImpl
import app.collections.dao.CollectionDao2
import app.collections.dao.CollectionDaoImpl
import app.collections.dao.FeedDao_Impl
import app.collections.dao.FeedStore
import app.collections.dao.LocalSubscriptionDaoImpl
import app.collections.dao.LocalSubscriptionDao
import app.collections.post.AddToTopDao
import app.collections.post.AddToTopDao_Impl
import app.collections.post.FavouritePostsDao
import app.collections.post.FavouritePostsDao_Impl
import java.util.Collections

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class Database_Impl : Database() {
    @JvmField
    @Volatile
    var postDao: FeedDao_Impl? = null

    /**
     * Cache for the BusinessProfileDaoImpl that businessProfileDao() returns, despite the field's
     * name. It is filled once under the lock in that getter.
     */
    @JvmField
    @Volatile
    var feedDao: BusinessProfileDaoImpl? = null

    /**
     * Cache for the LocalSubscriptionDaoImpl that localSubscriptionDao() returns. Only that getter
     * writes it.
     */
    @JvmField
    @Volatile
    var collectionDao: LocalSubscriptionDaoImpl? = null

    /**
     * Cache for the CollectionDaoImpl that collectionDao() returns. Only that getter writes it.
     */
    @JvmField
    @Volatile
    var subscriptionDao: CollectionDaoImpl? = null

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * AddToTopDao_Impl. Every later read returns that same object.
     */
    public override val addToTopDao: AddToTopDao by lazy { AddToTopDao_Impl(this) }

    /**
     * Uses the same synchronized-lazy rule as addToTopDao, giving one FavouritePostsDao_Impl per
     * database instance.
     */
    public override val favouritePostsDao: FavouritePostsDao by lazy { FavouritePostsDao_Impl(this) }

    /**
     * Builds the SQLite open helper that the base class uses for every connection. All schema work
     * is packed into a RoomOpenHelper.Delegate, and the helper calls those hooks at the right
     * time. The delegate's constructor argument is the schema version. The two hash strings after
     * the delegate are what RoomOpenHelper compares with the value stored in room_master_table
     * when it opens the file.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The anonymous Delegate captures this Database_Impl, so its hooks can read mCallbacks and
        // set mDatabase on the outer instance.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(36) {
            // Runs on an empty file, and again after dropAllTables during destructive migration.
            // Every statement uses IF NOT EXISTS, so running it on a file that already has some of
            // the tables does not fail.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // feed_pages stores one row per loaded feed page. The autoincrement id is the
                // parent key that feed_pages_posts rows point to.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_pages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_index` INTEGER NOT NULL, `filter` TEXT NOT NULL, `next_link` TEXT, `load_time_ms` INTEGER NOT NULL)")
                // The unique pair (filter, page_index) allows only one row per page number per
                // filter. For example, a second row with filter X and page_index 0 violates the
                // constraint.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_pages_filter_page_index` ON `feed_pages` (`filter`, `page_index`)")
                // This join table orders posts within a page. sort_id grows with each insert, so
                // reading by sort_id gives insertion order. Both foreign keys are DEFERRABLE
                // INITIALLY DEFERRED, so a page row may be inserted before its post inside one
                // transaction, and the check happens at commit. Deleting a page or a post cascades
                // to these rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_pages_posts` (`sort_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, FOREIGN KEY(`page_id`) REFERENCES `feed_pages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`post_id`) REFERENCES `feed_posts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // The unique (page_id, post_id) index blocks listing the same post twice on one
                // page, although the same post may appear on different pages.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_pages_posts_page_id_post_id` ON `feed_pages_posts` (`page_id`, `post_id`)")
                // The lone post_id index lets SQLite find child rows by post_id quickly, both when
                // a feed_posts row is deleted and the cascade runs and in queries by post.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_pages_posts_post_id` ON `feed_pages_posts` (`post_id`)")
                // feed_posts is keyed by the text id. Five other tables reference it, so deleting
                // one row here can remove rows from feed_pages_posts, feed_post_items,
                // feed_post_products_info and collection_deleted_posts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_posts` (`id` TEXT NOT NULL, `dj_request_id` TEXT, `text` TEXT NOT NULL, `reaction_state` TEXT NOT NULL, `likes_count` INTEGER NOT NULL, `business_id` TEXT, `author_id` TEXT, `share_url` TEXT, `created_at_ms` INTEGER, `tags` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, `data_source` TEXT, `data_status` TEXT, `shop_display_url` TEXT, `type` TEXT NOT NULL, `clickout_button_url` TEXT, `clickout_button_display_url` TEXT, `clickout_button_text` TEXT, PRIMARY KEY(`id`))")
                // author_id is indexed but has no foreign key to post_authors, so a post can name
                // an author that has no row there.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_posts_author_id` ON `feed_posts` (`author_id`)")
                // The primary key is the pair (id, post_id), so the same item id may appear under
                // several posts without clashing. Rows cascade away with their post.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_items` (`id` TEXT NOT NULL, `post_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `preview_small_url` TEXT NOT NULL, `preview_large_url` TEXT NOT NULL, `image_url` TEXT, `image_height` INTEGER, `image_width` INTEGER, `video_first_frame_url` TEXT, `video_first_frame_hash` TEXT, `video_height` INTEGER, `video_width` INTEGER, `video_stream_id` TEXT, PRIMARY KEY(`id`, `post_id`), FOREIGN KEY(`post_id`) REFERENCES `feed_posts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_post_items_post_id` ON `feed_post_items` (`post_id`)")
                // Each video stream row points at one post item through the two-column key
                // (post_item_id, post_id), matching feed_post_items' composite primary key.
                // Deleting a post therefore removes its items and then their streams in a chain.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_item_video_streams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_item_id` TEXT NOT NULL, `post_id` TEXT NOT NULL, `stream_type` TEXT, `stream_url` TEXT NOT NULL, FOREIGN KEY(`post_item_id`, `post_id`) REFERENCES `feed_post_items`(`id`, `post_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Because this index is unique on (post_item_id, post_id), each post item has at
                // most one stream row even though id is a separate autoincrement key.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_post_item_video_streams_post_item_id_post_id` ON `feed_post_item_video_streams` (`post_item_id`, `post_id`)")
                // feed_post_products_info keeps at most one row per post, because post_id alone is
                // its primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_products_info` (`post_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `button_title` TEXT NOT NULL, `business_button_title` TEXT, PRIMARY KEY(`post_id`), FOREIGN KEY(`post_id`) REFERENCES `feed_posts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Products reference feed_post_products_info, not feed_posts, so the cascade goes
                // post, then products info, then products. A product row can only be inserted
                // under a post that has an info row by commit time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_products` (`id` TEXT NOT NULL, `post_id` TEXT NOT NULL, `title` TEXT NOT NULL, `site_url` TEXT NOT NULL, `image_url` TEXT, `preview_small_url` TEXT, `preview_large_url` TEXT, `price_currency` TEXT NOT NULL, `price_integer_part` INTEGER NOT NULL, `price_fractional_part` INTEGER, `old_price_currency` TEXT, `old_price_integer_part` INTEGER, `old_price_fractional_part` INTEGER, PRIMARY KEY(`id`, `post_id`), FOREIGN KEY(`post_id`) REFERENCES `feed_post_products_info`(`post_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_post_products_post_id` ON `feed_post_products` (`post_id`)")
                // post_authors has no foreign keys in either direction, so rows here are neither
                // removed with posts nor required by them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `post_authors` (`id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatar_url` TEXT, PRIMARY KEY(`id`))")
                // business_profiles is keyed by business_id. Flag columns such as subscribed and
                // verified are NOT NULL integers, while the counts may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `business_profiles` (`business_id` TEXT NOT NULL, `public_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `description` TEXT, `vk_link` TEXT, `telegram_link` TEXT, `site` TEXT, `short_site` TEXT, `avatar_url` TEXT, `cover_url` TEXT, `dark_cover_url` TEXT, `share_link` TEXT, `subscribed` INTEGER NOT NULL, `blocked_me` INTEGER NOT NULL, `blocked_by_me` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `subscribers_amount` INTEGER, `posts_count` INTEGER, PRIMARY KEY(`business_id`))")
                // hidden_feed_items holds just the set of hidden ids. The primary key makes each
                // id appear at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_feed_items` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // user_actions is an append log with an autoincrement id. Only type, time_ms and
                // source are required, and every other column may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `object_id` TEXT, `post_id` TEXT, `content_id` TEXT, `business_id` TEXT, `type` TEXT NOT NULL, `time_ms` INTEGER NOT NULL, `source` TEXT NOT NULL, `clickout_target` TEXT, `clickout_url` TEXT, `post_number` INTEGER, `slider_content_number` INTEGER, `not_by_user` INTEGER, `dj_request_id` TEXT, `puid` TEXT, `products_ids` TEXT, `product_id` TEXT, `collection_id` TEXT)")
                // The time_ms index lets queries that filter or sort actions by time avoid a full
                // table scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_actions_time_ms` ON `user_actions` (`time_ms`)")
                // local_subscriptions keeps one state per business_id together with the local time
                // it was set.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_subscriptions` (`business_id` TEXT NOT NULL, `is_subscribed` INTEGER NOT NULL, `local_time_ms` INTEGER NOT NULL, PRIMARY KEY(`business_id`))")
                // sort_id gives collections a stable insertion order, while collection_id is the
                // external key that the unique index below enforces.
                db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`sort_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `cover_url` TEXT, `small_cover_url` TEXT, `posts_count` INTEGER NOT NULL, `is_modifiable` INTEGER NOT NULL, `is_default_collection` INTEGER NOT NULL, `is_public_column` INTEGER NOT NULL, `sharing_url` TEXT, `status` TEXT, `is_liked` INTEGER NOT NULL, `likes_count` INTEGER NOT NULL, `author_id` TEXT, `author_display_name` TEXT, `author_avatar_url` TEXT)")
                // A second collection row with the same collection_id violates this unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_collections_collection_id` ON `collections` (`collection_id`)")
                // The pair (post_id, collection_id) records one removal per post per collection.
                // The rows disappear when the referenced post is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `collection_deleted_posts` (`post_id` TEXT NOT NULL, `collection_id` TEXT NOT NULL, PRIMARY KEY(`post_id`, `collection_id`), FOREIGN KEY(`post_id`) REFERENCES `feed_posts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Favourite changes made on this device and not yet confirmed by the server. No
                // foreign keys, so a pending row outlives the cached post it names.
                db.execSQL("CREATE TABLE IF NOT EXISTS `add_to_top_posts` (`id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `subscription_id` TEXT, PRIMARY KEY(`id`))")
                // favourite_posts is keyed by (post_id, collection_id), so the same post can have
                // one row per collection. It has no foreign keys, so its rows do not follow post
                // deletion.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_posts` (`post_id` TEXT NOT NULL, `subscription_id` TEXT, `is_favourite` INTEGER NOT NULL, `is_added` INTEGER NOT NULL, `collection_id` TEXT NOT NULL, `is_marked_as_saved` INTEGER NOT NULL, PRIMARY KEY(`post_id`, `collection_id`))")
                // Room's bookkeeping table. It holds the schema identity hash that RoomOpenHelper
                // checks when it opens an existing file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one identity row. The hash must
                // equal the one passed to RoomOpenHelper below, or opening an existing file fails
                // the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dcda43f9950e3bd34bc0574bee5430a')")
            }

            // Used for destructive migration. It drops the same sixteen tables that
            // createAllTables makes, and room_master_table is left in place. It then tells each
            // registered callback.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `feed_pages`")
                db.execSQL("DROP TABLE IF EXISTS `feed_pages_posts`")
                db.execSQL("DROP TABLE IF EXISTS `feed_posts`")
                db.execSQL("DROP TABLE IF EXISTS `feed_post_items`")
                db.execSQL("DROP TABLE IF EXISTS `feed_post_item_video_streams`")
                db.execSQL("DROP TABLE IF EXISTS `feed_post_products_info`")
                db.execSQL("DROP TABLE IF EXISTS `feed_post_products`")
                db.execSQL("DROP TABLE IF EXISTS `post_authors`")
                db.execSQL("DROP TABLE IF EXISTS `business_profiles`")
                db.execSQL("DROP TABLE IF EXISTS `hidden_feed_items`")
                db.execSQL("DROP TABLE IF EXISTS `user_actions`")
                db.execSQL("DROP TABLE IF EXISTS `local_subscriptions`")
                db.execSQL("DROP TABLE IF EXISTS `collections`")
                db.execSQL("DROP TABLE IF EXISTS `collection_deleted_posts`")
                db.execSQL("DROP TABLE IF EXISTS `add_to_top_posts`")
                db.execSQL("DROP TABLE IF EXISTS `favourite_posts`")
                // mCallbacks is the base-class list of builder callbacks and may be null when none
                // were added. The null check and the !! rely on nothing else changing the list
                // between the two reads.
                if (mCallbacks != null) {
                    for (callback in mCallbacks!!) {
                        callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs after the tables exist on a newly created file. Its only job is to pass the
            // event on to registered callbacks, in list order.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (callback in mCallbacks!!) {
                        callback.onCreate(db)
                    }
                }
            }

            // Runs on every open, after any create or migrate step. The order matters: mDatabase
            // is set first so the tracker and callbacks see a ready database.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                // Sets up the change tracking that createInvalidationTracker configured for the
                // sixteen tables. Observers are notified of writes only after this call.
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (callback in mCallbacks!!) {
                        callback.onOpen(db)
                    }
                }
            }

            // Runs before migrations. It removes Room's FTS content-sync triggers so migrations
            // can change tables freely. The shadow-tables map in createInvalidationTracker is
            // empty, so no FTS tables are declared here.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Compares each expected table definition with the one actually present in the database.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // TableInfo.Column takes the name, type affinity, NOT NULL flag, 1-based
                // primary-key position (0 when not part of the key), default value and creation
                // source. So id here is the single-column key at position 1, and next_link below
                // is nullable with position 0.
                val _columnsFeedPages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsFeedPages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsFeedPages.put("page_index", TableInfo.Column("page_index", "INTEGER", true, 0, null, 1))
                _columnsFeedPages.put("filter", TableInfo.Column("filter", "TEXT", true, 0, null, 1))
                _columnsFeedPages.put("next_link", TableInfo.Column("next_link", "TEXT", false, 0, null, 1))
                _columnsFeedPages.put("load_time_ms", TableInfo.Column("load_time_ms", "INTEGER", true, 0, null, 1))
                val _foreignKeysFeedPages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFeedPages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // An Index takes a name, a unique flag, the columns and their sort orders. This
                // one must match the unique (filter, page_index) index created above, both
                // ascending.
                _indicesFeedPages.add(TableInfo.Index("index_feed_pages_filter_page_index", true, arrayOf("filter", "page_index").asList(), arrayOf("ASC", "ASC").asList()))
                val _infoFeedPages: TableInfo = TableInfo("feed_pages", _columnsFeedPages, _foreignKeysFeedPages, _indicesFeedPages)
                val _existingFeedPages: TableInfo = TableInfo.read(db, "feed_pages")
                if (!_infoFeedPages.equals(_existingFeedPages)) {
                    // The message names the table and its entity class and prints both
                    // definitions. RoomOpenHelper turns a false result into an exception, so the
                    // database does not open.
                    return RoomOpenHelper.ValidationResult(false, "feed_pages(com.yandex.rhythm.db.entities.posts.FeedPageEntity).\n"
                            + " Expected:\n" + _infoFeedPages + "\n"
                            + " Found:\n" + _existingFeedPages)
                }
                val _columnsFeedPagesPosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsFeedPagesPosts.put("sort_id", TableInfo.Column("sort_id", "INTEGER", true, 1, null, 1))
                _columnsFeedPagesPosts.put("page_id", TableInfo.Column("page_id", "INTEGER", true, 0, null, 1))
                _columnsFeedPagesPosts.put("post_id", TableInfo.Column("post_id", "TEXT", true, 0, null, 1))
                val _foreignKeysFeedPagesPosts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(2)
                // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
                // the child columns and the parent columns. This one mirrors
                // feed_pages_posts.page_id referencing feed_pages.id with CASCADE on delete.
                _foreignKeysFeedPagesPosts.add(TableInfo.ForeignKey("feed_pages", "CASCADE", "NO ACTION", arrayOf("page_id").asList(), arrayOf("id").asList()))
                _foreignKeysFeedPagesPosts.add(TableInfo.ForeignKey("feed_posts", "CASCADE", "NO ACTION", arrayOf("post_id").asList(), arrayOf("id").asList()))
                val _indicesFeedPagesPosts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
                _indicesFeedPagesPosts.add(TableInfo.Index("index_feed_pages_posts_page_id_post_id", true, arrayOf("page_id", "post_id").asList(), arrayOf("ASC", "ASC").asList()))
                _indicesFeedPagesPosts.add(TableInfo.Index("index_feed_pages_posts_post_id", false, arrayOf("post_id").asList(), arrayOf("ASC").asList()))
                val _infoFeedPagesPosts: TableInfo = TableInfo("feed_pages_posts", _columnsFeedPagesPosts, _foreignKeysFeedPagesPosts, _indicesFeedPagesPosts)
                val _existingFeedPagesPosts: TableInfo = TableInfo.read(db, "feed_pages_posts")
                if (!_infoFeedPagesPosts.equals(_existingFeedPagesPosts)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_pages_posts(com.yandex.rhythm.db.entities.posts.FeedPagePostEntity).\n"
                            + " Expected:\n" + _infoFeedPagesPosts + "\n"
                            + " Found:\n" + _existingFeedPagesPosts)
                }
                // The map capacity of 18 matches the eighteen feed_posts columns registered below.
                // Adding a column to the table needs a put here as well, or validation fails.
                val _columnsFeedPosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
                _columnsFeedPosts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsFeedPosts.put("dj_request_id", TableInfo.Column("dj_request_id", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
                _columnsFeedPosts.put("reaction_state", TableInfo.Column("reaction_state", "TEXT", true, 0, null, 1))
                _columnsFeedPosts.put("likes_count", TableInfo.Column("likes_count", "INTEGER", true, 0, null, 1))
                _columnsFeedPosts.put("business_id", TableInfo.Column("business_id", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("author_id", TableInfo.Column("author_id", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("share_url", TableInfo.Column("share_url", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("created_at_ms", TableInfo.Column("created_at_ms", "INTEGER", false, 0, null, 1))
                _columnsFeedPosts.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
                _columnsFeedPosts.put("is_favourite", TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1))
                _columnsFeedPosts.put("data_source", TableInfo.Column("data_source", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("data_status", TableInfo.Column("data_status", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("shop_display_url", TableInfo.Column("shop_display_url", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsFeedPosts.put("clickout_button_url", TableInfo.Column("clickout_button_url", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("clickout_button_display_url", TableInfo.Column("clickout_button_display_url", "TEXT", false, 0, null, 1))
                _columnsFeedPosts.put("clickout_button_text", TableInfo.Column("clickout_button_text", "TEXT", false, 0, null, 1))
                val _foreignKeysFeedPosts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFeedPosts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesFeedPosts.add(TableInfo.Index("index_feed_posts_author_id", false, arrayOf("author_id").asList(), arrayOf("ASC").asList()))
                val _infoFeedPosts: TableInfo = TableInfo("feed_posts", _columnsFeedPosts, _foreignKeysFeedPosts, _indicesFeedPosts)
                val _existingFeedPosts: TableInfo = TableInfo.read(db, "feed_posts")
                if (!_infoFeedPosts.equals(_existingFeedPosts)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_posts(com.yandex.rhythm.db.entities.posts.FeedPostEntity).\n"
                            + " Expected:\n" + _infoFeedPosts + "\n"
                            + " Found:\n" + _existingFeedPosts)
                }
                val _columnsFeedPostItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                // id at primary-key position 1 and post_id at position 2 describe the composite
                // key (id, post_id). Swapping the order in the CREATE statement would change the
                // positions reported by SQLite and fail the comparison.
                _columnsFeedPostItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsFeedPostItems.put("post_id", TableInfo.Column("post_id", "TEXT", true, 2, null, 1))
                _columnsFeedPostItems.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
                _columnsFeedPostItems.put("preview_small_url", TableInfo.Column("preview_small_url", "TEXT", true, 0, null, 1))
                _columnsFeedPostItems.put("preview_large_url", TableInfo.Column("preview_large_url", "TEXT", true, 0, null, 1))
                _columnsFeedPostItems.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, 1))
                _columnsFeedPostItems.put("image_height", TableInfo.Column("image_height", "INTEGER", false, 0, null, 1))
                _columnsFeedPostItems.put("image_width", TableInfo.Column("image_width", "INTEGER", false, 0, null, 1))
                _columnsFeedPostItems.put("video_first_frame_url", TableInfo.Column("video_first_frame_url", "TEXT", false, 0, null, 1))
                _columnsFeedPostItems.put("video_first_frame_hash", TableInfo.Column("video_first_frame_hash", "TEXT", false, 0, null, 1))
                _columnsFeedPostItems.put("video_height", TableInfo.Column("video_height", "INTEGER", false, 0, null, 1))
                _columnsFeedPostItems.put("video_width", TableInfo.Column("video_width", "INTEGER", false, 0, null, 1))
                _columnsFeedPostItems.put("video_stream_id", TableInfo.Column("video_stream_id", "TEXT", false, 0, null, 1))
                val _foreignKeysFeedPostItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                _foreignKeysFeedPostItems.add(TableInfo.ForeignKey("feed_posts", "CASCADE", "NO ACTION", arrayOf("post_id").asList(), arrayOf("id").asList()))
                val _indicesFeedPostItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesFeedPostItems.add(TableInfo.Index("index_feed_post_items_post_id", false, arrayOf("post_id").asList(), arrayOf("ASC").asList()))
                val _infoFeedPostItems: TableInfo = TableInfo("feed_post_items", _columnsFeedPostItems, _foreignKeysFeedPostItems, _indicesFeedPostItems)
                val _existingFeedPostItems: TableInfo = TableInfo.read(db, "feed_post_items")
                if (!_infoFeedPostItems.equals(_existingFeedPostItems)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_post_items(com.yandex.rhythm.db.entities.posts.PostItemEntity).\n"
                            + " Expected:\n" + _infoFeedPostItems + "\n"
                            + " Found:\n" + _existingFeedPostItems)
                }
                val _columnsFeedPostItemVideoStreams: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsFeedPostItemVideoStreams.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsFeedPostItemVideoStreams.put("post_item_id", TableInfo.Column("post_item_id", "TEXT", true, 0, null, 1))
                _columnsFeedPostItemVideoStreams.put("post_id", TableInfo.Column("post_id", "TEXT", true, 0, null, 1))
                _columnsFeedPostItemVideoStreams.put("stream_type", TableInfo.Column("stream_type", "TEXT", false, 0, null, 1))
                _columnsFeedPostItemVideoStreams.put("stream_url", TableInfo.Column("stream_url", "TEXT", true, 0, null, 1))
                val _foreignKeysFeedPostItemVideoStreams: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                // The expected foreign key lists both column pairs in order, post_item_id to id
                // and post_id to post_id, matching the two-column reference in the CREATE
                // statement.
                _foreignKeysFeedPostItemVideoStreams.add(TableInfo.ForeignKey("feed_post_items", "CASCADE", "NO ACTION", arrayOf("post_item_id", "post_id").asList(), arrayOf("id", "post_id").asList()))
                val _indicesFeedPostItemVideoStreams: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesFeedPostItemVideoStreams.add(TableInfo.Index("index_feed_post_item_video_streams_post_item_id_post_id", true, arrayOf("post_item_id", "post_id").asList(), arrayOf("ASC", "ASC").asList()))
                val _infoFeedPostItemVideoStreams: TableInfo = TableInfo("feed_post_item_video_streams", _columnsFeedPostItemVideoStreams, _foreignKeysFeedPostItemVideoStreams, _indicesFeedPostItemVideoStreams)
                val _existingFeedPostItemVideoStreams: TableInfo = TableInfo.read(db, "feed_post_item_video_streams")
                if (!_infoFeedPostItemVideoStreams.equals(_existingFeedPostItemVideoStreams)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_post_item_video_streams(com.yandex.rhythm.db.entities.posts.PostItemVideoStreamEntity).\n"
                            + " Expected:\n" + _infoFeedPostItemVideoStreams + "\n"
                            + " Found:\n" + _existingFeedPostItemVideoStreams)
                }
                // This expectation has one foreign key to feed_posts and no indices, since post_id
                // is the primary key and needs no extra index.
                val _columnsFeedPostProductsInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsFeedPostProductsInfo.put("post_id", TableInfo.Column("post_id", "TEXT", true, 1, null, 1))
                _columnsFeedPostProductsInfo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsFeedPostProductsInfo.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsFeedPostProductsInfo.put("button_title", TableInfo.Column("button_title", "TEXT", true, 0, null, 1))
                _columnsFeedPostProductsInfo.put("business_button_title", TableInfo.Column("business_button_title", "TEXT", false, 0, null, 1))
                val _foreignKeysFeedPostProductsInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                _foreignKeysFeedPostProductsInfo.add(TableInfo.ForeignKey("feed_posts", "CASCADE", "NO ACTION", arrayOf("post_id").asList(), arrayOf("id").asList()))
                val _indicesFeedPostProductsInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoFeedPostProductsInfo: TableInfo = TableInfo("feed_post_products_info", _columnsFeedPostProductsInfo, _foreignKeysFeedPostProductsInfo, _indicesFeedPostProductsInfo)
                val _existingFeedPostProductsInfo: TableInfo = TableInfo.read(db, "feed_post_products_info")
                if (!_infoFeedPostProductsInfo.equals(_existingFeedPostProductsInfo)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_post_products_info(com.yandex.rhythm.db.entities.posts.PostProductsInfoEntity).\n"
                            + " Expected:\n" + _infoFeedPostProductsInfo + "\n"
                            + " Found:\n" + _existingFeedPostProductsInfo)
                }
                val _columnsFeedPostProducts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsFeedPostProducts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsFeedPostProducts.put("post_id", TableInfo.Column("post_id", "TEXT", true, 2, null, 1))
                _columnsFeedPostProducts.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsFeedPostProducts.put("site_url", TableInfo.Column("site_url", "TEXT", true, 0, null, 1))
                _columnsFeedPostProducts.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, 1))
                _columnsFeedPostProducts.put("preview_small_url", TableInfo.Column("preview_small_url", "TEXT", false, 0, null, 1))
                _columnsFeedPostProducts.put("preview_large_url", TableInfo.Column("preview_large_url", "TEXT", false, 0, null, 1))
                _columnsFeedPostProducts.put("price_currency", TableInfo.Column("price_currency", "TEXT", true, 0, null, 1))
                _columnsFeedPostProducts.put("price_integer_part", TableInfo.Column("price_integer_part", "INTEGER", true, 0, null, 1))
                _columnsFeedPostProducts.put("price_fractional_part", TableInfo.Column("price_fractional_part", "INTEGER", false, 0, null, 1))
                _columnsFeedPostProducts.put("old_price_currency", TableInfo.Column("old_price_currency", "TEXT", false, 0, null, 1))
                _columnsFeedPostProducts.put("old_price_integer_part", TableInfo.Column("old_price_integer_part", "INTEGER", false, 0, null, 1))
                _columnsFeedPostProducts.put("old_price_fractional_part", TableInfo.Column("old_price_fractional_part", "INTEGER", false, 0, null, 1))
                val _foreignKeysFeedPostProducts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                // The parent here is feed_post_products_info on its post_id, not feed_posts,
                // matching the cascade chain declared in createAllTables.
                _foreignKeysFeedPostProducts.add(TableInfo.ForeignKey("feed_post_products_info", "CASCADE", "NO ACTION", arrayOf("post_id").asList(), arrayOf("post_id").asList()))
                val _indicesFeedPostProducts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesFeedPostProducts.add(TableInfo.Index("index_feed_post_products_post_id", false, arrayOf("post_id").asList(), arrayOf("ASC").asList()))
                val _infoFeedPostProducts: TableInfo = TableInfo("feed_post_products", _columnsFeedPostProducts, _foreignKeysFeedPostProducts, _indicesFeedPostProducts)
                val _existingFeedPostProducts: TableInfo = TableInfo.read(db, "feed_post_products")
                if (!_infoFeedPostProducts.equals(_existingFeedPostProducts)) {
                    return RoomOpenHelper.ValidationResult(false, "feed_post_products(com.yandex.rhythm.db.entities.posts.PostProductEntity).\n"
                            + " Expected:\n" + _infoFeedPostProducts + "\n"
                            + " Found:\n" + _existingFeedPostProducts)
                }
                val _columnsPostAuthors: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsPostAuthors.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsPostAuthors.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, 1))
                _columnsPostAuthors.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1))
                val _foreignKeysPostAuthors: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPostAuthors: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPostAuthors: TableInfo = TableInfo("post_authors", _columnsPostAuthors, _foreignKeysPostAuthors, _indicesPostAuthors)
                val _existingPostAuthors: TableInfo = TableInfo.read(db, "post_authors")
                if (!_infoPostAuthors.equals(_existingPostAuthors)) {
                    return RoomOpenHelper.ValidationResult(false, "post_authors(com.yandex.rhythm.db.entities.posts.PostAuthorEntity).\n"
                            + " Expected:\n" + _infoPostAuthors + "\n"
                            + " Found:\n" + _existingPostAuthors)
                }
                val _columnsBusinessProfiles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
                _columnsBusinessProfiles.put("business_id", TableInfo.Column("business_id", "TEXT", true, 1, null, 1))
                _columnsBusinessProfiles.put("public_id", TableInfo.Column("public_id", "TEXT", true, 0, null, 1))
                _columnsBusinessProfiles.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, 1))
                _columnsBusinessProfiles.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("vk_link", TableInfo.Column("vk_link", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("telegram_link", TableInfo.Column("telegram_link", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("site", TableInfo.Column("site", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("short_site", TableInfo.Column("short_site", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("cover_url", TableInfo.Column("cover_url", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("dark_cover_url", TableInfo.Column("dark_cover_url", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("share_link", TableInfo.Column("share_link", "TEXT", false, 0, null, 1))
                _columnsBusinessProfiles.put("subscribed", TableInfo.Column("subscribed", "INTEGER", true, 0, null, 1))
                _columnsBusinessProfiles.put("blocked_me", TableInfo.Column("blocked_me", "INTEGER", true, 0, null, 1))
                _columnsBusinessProfiles.put("blocked_by_me", TableInfo.Column("blocked_by_me", "INTEGER", true, 0, null, 1))
                _columnsBusinessProfiles.put("verified", TableInfo.Column("verified", "INTEGER", true, 0, null, 1))
                _columnsBusinessProfiles.put("subscribers_amount", TableInfo.Column("subscribers_amount", "INTEGER", false, 0, null, 1))
                _columnsBusinessProfiles.put("posts_count", TableInfo.Column("posts_count", "INTEGER", false, 0, null, 1))
                val _foreignKeysBusinessProfiles: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBusinessProfiles: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoBusinessProfiles: TableInfo = TableInfo("business_profiles", _columnsBusinessProfiles, _foreignKeysBusinessProfiles, _indicesBusinessProfiles)
                val _existingBusinessProfiles: TableInfo = TableInfo.read(db, "business_profiles")
                if (!_infoBusinessProfiles.equals(_existingBusinessProfiles)) {
                    return RoomOpenHelper.ValidationResult(false, "business_profiles(com.yandex.rhythm.core.db.profiles.BusinessProfileEntity).\n"
                            + " Expected:\n" + _infoBusinessProfiles + "\n"
                            + " Found:\n" + _existingBusinessProfiles)
                }
                // hidden_feed_items is checked with one column and empty key and index sets, so
                // any added index on the real table would fail validation.
                val _columnsHiddenFeedItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
                _columnsHiddenFeedItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                val _foreignKeysHiddenFeedItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHiddenFeedItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoHiddenFeedItems: TableInfo = TableInfo("hidden_feed_items", _columnsHiddenFeedItems, _foreignKeysHiddenFeedItems, _indicesHiddenFeedItems)
                val _existingHiddenFeedItems: TableInfo = TableInfo.read(db, "hidden_feed_items")
                if (!_infoHiddenFeedItems.equals(_existingHiddenFeedItems)) {
                    return RoomOpenHelper.ValidationResult(false, "hidden_feed_items(com.yandex.rhythm.db.entities.posts.HiddenFeedItemEntity).\n"
                            + " Expected:\n" + _infoHiddenFeedItems + "\n"
                            + " Found:\n" + _existingHiddenFeedItems)
                }
                // All eighteen user_actions columns must match exactly, including nullability. A
                // migration that adds a NOT NULL constraint to, for example, post_number fails
                // here.
                val _columnsUserActions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
                _columnsUserActions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserActions.put("object_id", TableInfo.Column("object_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("post_id", TableInfo.Column("post_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("content_id", TableInfo.Column("content_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("business_id", TableInfo.Column("business_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsUserActions.put("time_ms", TableInfo.Column("time_ms", "INTEGER", true, 0, null, 1))
                _columnsUserActions.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
                _columnsUserActions.put("clickout_target", TableInfo.Column("clickout_target", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("clickout_url", TableInfo.Column("clickout_url", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("post_number", TableInfo.Column("post_number", "INTEGER", false, 0, null, 1))
                _columnsUserActions.put("slider_content_number", TableInfo.Column("slider_content_number", "INTEGER", false, 0, null, 1))
                _columnsUserActions.put("not_by_user", TableInfo.Column("not_by_user", "INTEGER", false, 0, null, 1))
                _columnsUserActions.put("dj_request_id", TableInfo.Column("dj_request_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("puid", TableInfo.Column("puid", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("products_ids", TableInfo.Column("products_ids", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("product_id", TableInfo.Column("product_id", "TEXT", false, 0, null, 1))
                _columnsUserActions.put("collection_id", TableInfo.Column("collection_id", "TEXT", false, 0, null, 1))
                val _foreignKeysUserActions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserActions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesUserActions.add(TableInfo.Index("index_user_actions_time_ms", false, arrayOf("time_ms").asList(), arrayOf("ASC").asList()))
                val _infoUserActions: TableInfo = TableInfo("user_actions", _columnsUserActions, _foreignKeysUserActions, _indicesUserActions)
                val _existingUserActions: TableInfo = TableInfo.read(db, "user_actions")
                if (!_infoUserActions.equals(_existingUserActions)) {
                    return RoomOpenHelper.ValidationResult(false, "user_actions(com.yandex.rhythm.db.entities.posts.UserActionEntity).\n"
                            + " Expected:\n" + _infoUserActions + "\n"
                            + " Found:\n" + _existingUserActions)
                }
                val _columnsLocalSubscriptions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsLocalSubscriptions.put("business_id", TableInfo.Column("business_id", "TEXT", true, 1, null, 1))
                _columnsLocalSubscriptions.put("is_subscribed", TableInfo.Column("is_subscribed", "INTEGER", true, 0, null, 1))
                _columnsLocalSubscriptions.put("local_time_ms", TableInfo.Column("local_time_ms", "INTEGER", true, 0, null, 1))
                val _foreignKeysLocalSubscriptions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLocalSubscriptions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoLocalSubscriptions: TableInfo = TableInfo("local_subscriptions", _columnsLocalSubscriptions, _foreignKeysLocalSubscriptions, _indicesLocalSubscriptions)
                val _existingLocalSubscriptions: TableInfo = TableInfo.read(db, "local_subscriptions")
                if (!_infoLocalSubscriptions.equals(_existingLocalSubscriptions)) {
                    return RoomOpenHelper.ValidationResult(false, "local_subscriptions(com.yandex.rhythm.db.entities.subscriptions.LocalSubscriptionEntity).\n"
                            + " Expected:\n" + _infoLocalSubscriptions + "\n"
                            + " Found:\n" + _existingLocalSubscriptions)
                }
                // The collections check requires the sort_id key at position 1 and the unique
                // collection_id index. A non-unique index with the same name would not compare
                // equal.
                val _columnsCollections: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
                _columnsCollections.put("sort_id", TableInfo.Column("sort_id", "INTEGER", true, 1, null, 1))
                _columnsCollections.put("collection_id", TableInfo.Column("collection_id", "TEXT", true, 0, null, 1))
                _columnsCollections.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, 1))
                _columnsCollections.put("cover_url", TableInfo.Column("cover_url", "TEXT", false, 0, null, 1))
                _columnsCollections.put("small_cover_url", TableInfo.Column("small_cover_url", "TEXT", false, 0, null, 1))
                _columnsCollections.put("posts_count", TableInfo.Column("posts_count", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("is_modifiable", TableInfo.Column("is_modifiable", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("is_default_collection", TableInfo.Column("is_default_collection", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("is_public_column", TableInfo.Column("is_public_column", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("sharing_url", TableInfo.Column("sharing_url", "TEXT", false, 0, null, 1))
                _columnsCollections.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
                _columnsCollections.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("likes_count", TableInfo.Column("likes_count", "INTEGER", true, 0, null, 1))
                _columnsCollections.put("author_id", TableInfo.Column("author_id", "TEXT", false, 0, null, 1))
                _columnsCollections.put("author_display_name", TableInfo.Column("author_display_name", "TEXT", false, 0, null, 1))
                _columnsCollections.put("author_avatar_url", TableInfo.Column("author_avatar_url", "TEXT", false, 0, null, 1))
                val _foreignKeysCollections: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCollections: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesCollections.add(TableInfo.Index("index_collections_collection_id", true, arrayOf("collection_id").asList(), arrayOf("ASC").asList()))
                val _infoCollections: TableInfo = TableInfo("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections)
                val _existingCollections: TableInfo = TableInfo.read(db, "collections")
                if (!_infoCollections.equals(_existingCollections)) {
                    return RoomOpenHelper.ValidationResult(false, "collections(com.yandex.rhythm.db.entities.collections.CollectionEntity).\n"
                            + " Expected:\n" + _infoCollections + "\n"
                            + " Found:\n" + _existingCollections)
                }
                // Both columns are part of the key, at positions 1 and 2. That matches PRIMARY
                // KEY(post_id, collection_id) in the CREATE statement.
                val _columnsCollectionDeletedPosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsCollectionDeletedPosts.put("post_id", TableInfo.Column("post_id", "TEXT", true, 1, null, 1))
                _columnsCollectionDeletedPosts.put("collection_id", TableInfo.Column("collection_id", "TEXT", true, 2, null, 1))
                val _foreignKeysCollectionDeletedPosts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                _foreignKeysCollectionDeletedPosts.add(TableInfo.ForeignKey("feed_posts", "CASCADE", "NO ACTION", arrayOf("post_id").asList(), arrayOf("id").asList()))
                val _indicesCollectionDeletedPosts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCollectionDeletedPosts: TableInfo = TableInfo("collection_deleted_posts", _columnsCollectionDeletedPosts, _foreignKeysCollectionDeletedPosts, _indicesCollectionDeletedPosts)
                val _existingCollectionDeletedPosts: TableInfo = TableInfo.read(db, "collection_deleted_posts")
                if (!_infoCollectionDeletedPosts.equals(_existingCollectionDeletedPosts)) {
                    return RoomOpenHelper.ValidationResult(false, "collection_deleted_posts(com.yandex.rhythm.db.entities.collections.CollectionDeletedPostEntity).\n"
                            + " Expected:\n" + _infoCollectionDeletedPosts + "\n"
                            + " Found:\n" + _existingCollectionDeletedPosts)
                }
                val _columnsAddToTopPosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsAddToTopPosts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsAddToTopPosts.put("post_id", TableInfo.Column("post_id", "TEXT", true, 0, null, 1))
                _columnsAddToTopPosts.put("subscription_id", TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1))
                // Empty foreign-key and index sets are created inline, so the real
                // add_to_top_posts table must have no foreign keys and no indices to pass.
                val _infoAddToTopPosts: TableInfo = TableInfo("add_to_top_posts", _columnsAddToTopPosts, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val _existingAddToTopPosts: TableInfo = TableInfo.read(db, "add_to_top_posts")
                if (!_infoAddToTopPosts.equals(_existingAddToTopPosts)) {
                    return RoomOpenHelper.ValidationResult(false, "add_to_top_posts(app.collections.post.AddToTopEntity.Online).\n"
                            + " Expected:\n" + _infoAddToTopPosts + "\n"
                            + " Found:\n" + _existingAddToTopPosts)
                }
                // collection_id is NOT NULL and at key position 2, so every favourite row needs a
                // collection id. A null would violate the constraint on insert.
                val _columnsFavouritePosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsFavouritePosts.put("post_id", TableInfo.Column("post_id", "TEXT", true, 1, null, 1))
                _columnsFavouritePosts.put("subscription_id", TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1))
                _columnsFavouritePosts.put("is_favourite", TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1))
                _columnsFavouritePosts.put("is_added", TableInfo.Column("is_added", "INTEGER", true, 0, null, 1))
                _columnsFavouritePosts.put("collection_id", TableInfo.Column("collection_id", "TEXT", true, 2, null, 1))
                _columnsFavouritePosts.put("is_marked_as_saved", TableInfo.Column("is_marked_as_saved", "INTEGER", true, 0, null, 1))
                // As with add_to_top_posts, the expected table has neither foreign keys nor
                // indices.
                val _infoFavouritePosts: TableInfo = TableInfo("favourite_posts", _columnsFavouritePosts, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val _existingFavouritePosts: TableInfo = TableInfo.read(db, "favourite_posts")
                if (!_infoFavouritePosts.equals(_existingFavouritePosts)) {
                    return RoomOpenHelper.ValidationResult(false, "favourite_posts(app.collections.post.FavouritePostEntity).\n"
                            + " Expected:\n" + _infoFavouritePosts + "\n"
                            + " Found:\n" + _existingFavouritePosts)
                }
                // Reached only when all sixteen tables match. room_master_table itself is not
                // checked here.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "4dcda43f9950e3bd34bc0574bee5430a", "686ab5413f863e9006d6553b99fff919")
        // Packages the context, the file name from the builder and the RoomOpenHelper callback for
        // the configured open-helper factory.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
        // The factory decides the concrete helper. The callback above is what links its create,
        // upgrade and open events to this class.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Builds the tracker that notifies observers when any of the listed tables change. A table
     * missing from this list cannot be observed, so it must be added here whenever a table is
     * added to createAllTables.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS tables exist, so there is nothing to map from content tables to shadow tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        // No database views are declared, so no view depends on any table.
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "feed_pages", "feed_pages_posts", "feed_posts", "feed_post_items", "feed_post_item_video_streams", "feed_post_products_info", "feed_post_products", "post_authors", "business_profiles", "hidden_feed_items", "user_actions", "local_subscriptions", "collections", "collection_deleted_posts", "add_to_top_posts", "favourite_posts")
    }

    /**
     * Deletes every row from all sixteen tables in one transaction, then shrinks the file. The
     * table schemas and room_master_table stay in place.
     */
    public override fun clearAllTables() {
        // Rejects calls on the main thread, because the deletes, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Uses the base class's transaction methods rather than calling _db directly, so the
            // base class's own transaction handling stays in step.
            super.beginTransaction()
            // Deferred foreign keys let the tables be emptied in any order.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Statements run in the declared table order. Deletes of parent rows also cascade to
            // their children, so later DELETEs may find some tables already empty.
            _db.execSQL("DELETE FROM `feed_pages`")
            _db.execSQL("DELETE FROM `feed_pages_posts`")
            _db.execSQL("DELETE FROM `feed_posts`")
            _db.execSQL("DELETE FROM `feed_post_items`")
            _db.execSQL("DELETE FROM `feed_post_item_video_streams`")
            _db.execSQL("DELETE FROM `feed_post_products_info`")
            _db.execSQL("DELETE FROM `feed_post_products`")
            _db.execSQL("DELETE FROM `post_authors`")
            _db.execSQL("DELETE FROM `business_profiles`")
            _db.execSQL("DELETE FROM `hidden_feed_items`")
            _db.execSQL("DELETE FROM `user_actions`")
            _db.execSQL("DELETE FROM `local_subscriptions`")
            _db.execSQL("DELETE FROM `collections`")
            _db.execSQL("DELETE FROM `collection_deleted_posts`")
            _db.execSQL("DELETE FROM `add_to_top_posts`")
            _db.execSQL("DELETE FROM `favourite_posts`")
            // Only this call makes endTransaction commit. If any DELETE throws first,
            // endTransaction rolls everything back and no table is partly cleared.
            super.setTransactionSuccessful()
        } finally {
            // Runs even on failure so the transaction is always closed. Deferred foreign keys are
            // checked at this point when committing.
            super.endTransaction()
            // A full WAL checkpoint writes the committed deletes into the main database file
            // before VACUUM. The returned cursor is closed at once, since only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. So when clearAllTables runs within an
            // outer transaction, the rows are still gone but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Lists which type converters each DAO needs to be supplied from outside. Every DAO maps to an
     * empty list, so none depends on a provided converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Keys are the DAO interfaces, not the implementations. The six entries cover the four
        // getters below and the two lazy DAOs above.
        _typeConvertersMap.put(FeedStore::class.java, Collections.emptyList())
        _typeConvertersMap.put(BusinessProfileDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CollectionDao2::class.java, Collections.emptyList())
        _typeConvertersMap.put(LocalSubscriptionDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(AddToTopDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(FavouritePostsDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are required, so the returned set is empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<AutoMigrationSpec>> = HashSet<Class<AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no automatic migrations. Any schema-version change must come from migrations
     * supplied elsewhere or fall back to destructive migration.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Double-checked lazy creation: the first read needs no lock, and the check is repeated inside
     * synchronized(this) so two racing threads still create only one BusinessProfileDaoImpl,
     * stored in the field named feedDao.
     */
    public override fun businessProfileDao(): BusinessProfileDao {
        if (feedDao != null) {
            return feedDao!!
        } else {
            // Locks the database instance itself. The three other getters use the same monitor, so
            // their first calls queue behind one another.
            synchronized(this) {
                if(feedDao == null) {
                    feedDao = BusinessProfileDaoImpl(this)
                }
                // Returns from inside the lock after the field has been set, either by this thread
                // or by the thread that got there first.
                return feedDao!!
            }
        }
    }

    /**
     * Same lazy pattern as businessProfileDao. The first caller creates the DAO and later callers read the
     * volatile field without locking.
     */
    public override fun collectionDao(): CollectionDao2 {
        if (subscriptionDao != null) {
            return subscriptionDao!!
        } else {
            synchronized(this) {
                if(subscriptionDao == null) {
                    // The created object is stored in the field named subscriptionDao.
                    subscriptionDao = CollectionDaoImpl(this)
                }
                return subscriptionDao!!
            }
        }
    }

    /**
     * Uses the same double-checked pattern as businessProfileDao. The FeedStore it hands out is a
     * FeedDao_Impl cached in the postDao field.
     */
    public override fun feedDao(): FeedStore {
        if (postDao != null) {
            return postDao!!
        } else {
            synchronized(this) {
                // The repeated null check inside the lock covers a thread that saw null outside,
                // waited, and found the DAO already built.
                if(postDao == null) {
                    postDao = FeedDao_Impl(this)
                }
                return postDao!!
            }
        }
    }

    /**
     * Uses the same double-checked pattern. The LocalSubscriptionDaoImpl is cached in the field
     * named collectionDao.
     */
    public override fun localSubscriptionDao(): LocalSubscriptionDao {
        if (collectionDao != null) {
            return collectionDao!!
        } else {
            synchronized(this) {
                if(collectionDao == null) {
                    // Created at most once per database instance under the shared lock. Later
                    // calls return this same object without locking.
                    collectionDao = LocalSubscriptionDaoImpl(this)
                }
                return collectionDao!!
            }
        }
    }
}
