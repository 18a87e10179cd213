/*
 * Implements the collection store over the Room database: reads map cursor rows to
 * CollectionEntity through readCollections, and writes go through insertion, update and deletion
 * adapters or shared statements created once per instance. Every write runs inside
 * beginTransaction, setTransactionSuccessful and endTransaction, so composite operations such as
 * replaceCollections and upsertCollection nest the simpler writes in one outer transaction that
 * commits or rolls back as a whole. Queries with variable-length IN lists build their SQL with one
 * placeholder per id and bind the ids in order. The adapters read converters back through this
 * instance, and CollectionDaoDefaults reads updateAdapter through it.
 */
package app.collections.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.collection.CollectionAuthorEntity
import app.collection.CollectionDeletedPostEntity
import app.collection.CollectionEntity
import com.yandex.rhythm.db.Database_Impl
import app.collections.dao.CollectionDao2.CollectionDaoDefaults
import app.status.CollectionStatus

class CollectionDaoImpl(
    internal val __db: Database_Impl,
) : CollectionDao2 {

    /**
     * Shared with the insert and update adapters, which read it through the dao to encode cover
     * URL lists; readCollections uses it to decode those lists and the status.
     */
    val converters: CollectionConverters = CollectionConverters()
    private val insertAdapter: EntityInsertionAdapter<CollectionEntity> =
        CollectionInsertAdapter(this, __db)
    private val deletedPostInsertAdapter: EntityInsertionAdapter<CollectionDeletedPostEntity> =
        CollectionDeletedPostInsertAdapter(__db)
    private val deletedPostDeleteAdapter: EntityDeletionOrUpdateAdapter<CollectionDeletedPostEntity> =
        CollectionDeletedPostDeleteAdapter(__db)
    /**
     * Internal so that CollectionDaoDefaults.upsertCollections can write through it; its statement
     * selects the row to change by sort_id.
     */
    internal val updateAdapter: EntityDeletionOrUpdateAdapter<CollectionEntity> =
        CollectionUpdateAdapter(this, __db)
    /**
     * Precompiled statements reused across calls: each use acquires the statement, binds its
     * arguments and releases it in a finally block.
     */
    private val likeUpdateAdapter: SharedSQLiteStatement = LikedUpdateQuery1(__db, 0)
    private val deleteByIdAdapter: SharedSQLiteStatement = DeletionByIdQuery(__db, 0)
    private val clearAdapter: SharedSQLiteStatement = ClearQuery1(__db, 0)

    /**
     * Turns every remaining cursor row into a CollectionEntity, looking up columns by name so it
     * works for any SELECT * over collections; a missing column throws from getColumnIndexOrThrow
     * before any row is read. The cursor is not closed here; the callers close it.
     */
    private fun readCollections(cursor: Cursor): ArrayList<CollectionEntity> {
        val _cursorIndexOfSortId: Int = getColumnIndexOrThrow(cursor, "sort_id")
        val _cursorIndexOfCollectionId: Int = getColumnIndexOrThrow(cursor, "collection_id")
        val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(cursor, "display_name")
        val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(cursor, "cover_url")
        val _cursorIndexOfSmallCoverUrl: Int = getColumnIndexOrThrow(cursor, "small_cover_url")
        val _cursorIndexOfPostsCount: Int = getColumnIndexOrThrow(cursor, "posts_count")
        val _cursorIndexOfIsModifiable: Int = getColumnIndexOrThrow(cursor, "is_modifiable")
        val _cursorIndexOfIsDefaultCollection: Int =
            getColumnIndexOrThrow(cursor, "is_default_collection")
        val _cursorIndexOfIsPublic: Int = getColumnIndexOrThrow(cursor, "is_public_column")
        val _cursorIndexOfSharingUrl: Int = getColumnIndexOrThrow(cursor, "sharing_url")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
        val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(cursor, "is_liked")
        val _cursorIndexOfLikesCount: Int = getColumnIndexOrThrow(cursor, "likes_count")
        val _cursorIndexOfAuthorId: Int = getColumnIndexOrThrow(cursor, "author_id")
        val _cursorIndexOfAuthorDisplayName: Int =
            getColumnIndexOrThrow(cursor, "author_display_name")
        val _cursorIndexOfAuthorAvatarUrl: Int = getColumnIndexOrThrow(cursor, "author_avatar_url")
        // Sized from the row count so the list does not have to grow while rows are added.
        val _result: ArrayList<CollectionEntity> = ArrayList<CollectionEntity>(cursor.count)
        while (cursor.moveToNext()) {
            val _item: CollectionEntity
            val _tmpSortId: Long
            _tmpSortId = cursor.getLong(_cursorIndexOfSortId)
            val _tmpCollectionId: String
            _tmpCollectionId = cursor.getString(_cursorIndexOfCollectionId)
            val _tmpDisplayName: String
            _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName)
            val _tmpCoverUrls: List<String>?
            val _tmp: String?
            if (cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmp = null
            } else {
                _tmp = cursor.getString(_cursorIndexOfCoverUrl)
            }
            // A NULL cover_url stays null; otherwise the stored text is decoded back into a list
            // by the same converters the adapters use to encode it.
            _tmpCoverUrls = if (_tmp != null) converters.decodeList(_tmp) else null
            val _tmpSmallCoverUrl: String?
            if (cursor.isNull(_cursorIndexOfSmallCoverUrl)) {
                _tmpSmallCoverUrl = null
            } else {
                _tmpSmallCoverUrl = cursor.getString(_cursorIndexOfSmallCoverUrl)
            }
            val _tmpPostsCount: Int
            _tmpPostsCount = cursor.getInt(_cursorIndexOfPostsCount)
            val _tmpIsModifiable: Boolean
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsModifiable)
            // Booleans are stored as integers, so any non-zero value reads as true.
            _tmpIsModifiable = _tmp_1 != 0
            val _tmpIsDefaultCollection: Boolean
            val _tmp_2: Int
            _tmp_2 = cursor.getInt(_cursorIndexOfIsDefaultCollection)
            _tmpIsDefaultCollection = _tmp_2 != 0
            val _tmpIsPublic: Boolean
            val _tmp_3: Int
            _tmp_3 = cursor.getInt(_cursorIndexOfIsPublic)
            _tmpIsPublic = _tmp_3 != 0
            val _tmpSharingUrl: String?
            if (cursor.isNull(_cursorIndexOfSharingUrl)) {
                _tmpSharingUrl = null
            } else {
                _tmpSharingUrl = cursor.getString(_cursorIndexOfSharingUrl)
            }
            val _tmpStatus: CollectionStatus?
            val _tmp_4: String?
            if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfStatus)
            }
            // Status is stored as text and decoded through the converters; a NULL column gives a
            // null status.
            _tmpStatus = if (_tmp_4 != null) converters.decodeStatus(_tmp_4) else null
            val _tmpIsLiked: Boolean
            val _tmp_5: Int
            _tmp_5 = cursor.getInt(_cursorIndexOfIsLiked)
            _tmpIsLiked = _tmp_5 != 0
            val _tmpLikesCount: Long
            _tmpLikesCount = cursor.getLong(_cursorIndexOfLikesCount)
            val _tmpAuthor: CollectionAuthorEntity?
            val _tmp_6: Boolean
            // The author is stored flattened into three columns and comes back as null only when
            // all three are NULL, which is how the adapters write a null author; otherwise an
            // author is built from the id, the display name and an optional avatar URL.
            if (cursor.isNull(_cursorIndexOfAuthorId) && cursor.isNull(_cursorIndexOfAuthorDisplayName) && cursor.isNull(
                    _cursorIndexOfAuthorAvatarUrl
                )
            ) {
                _tmp_6 = true
            } else {
                _tmp_6 = false
            }
            if (_tmp_6) {
                _tmpAuthor = null
            } else {
                val _tmpId: String
                _tmpId = cursor.getString(_cursorIndexOfAuthorId)
                val _tmpDisplayName_1: String
                _tmpDisplayName_1 = cursor.getString(_cursorIndexOfAuthorDisplayName)
                val _tmpAvatarUrl: String?
                if (cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = cursor.getString(_cursorIndexOfAuthorAvatarUrl)
                }
                _tmpAuthor = CollectionAuthorEntity(_tmpId, _tmpDisplayName_1, _tmpAvatarUrl)
            }
            // Argument order must match the CollectionEntity constructor: sort id, id, display
            // name, cover URLs, small cover, posts count, the three flags, sharing URL, status,
            // like flag, likes count and author.
            _item = CollectionEntity(
                _tmpSortId, _tmpCollectionId,
                _tmpDisplayName,
                _tmpCoverUrls, _tmpSmallCoverUrl, _tmpPostsCount, _tmpIsModifiable,
                _tmpIsDefaultCollection, _tmpIsPublic, _tmpSharingUrl, _tmpStatus, _tmpIsLiked, _tmpLikesCount,
                _tmpAuthor
            )
            _result.add(_item)
        }
        return _result
    }

    override fun getAllCollections(): ArrayList<CollectionEntity> {
        // The default collection comes first, and the rest follow with the highest sort_id first.
        val _sql: String = "SELECT * FROM collections ORDER BY is_default_collection DESC, sort_id DESC"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // The cursor and the pooled query are freed in finally, even when reading a row throws.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            return readCollections(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getCollectionsByIds(collectionIds: List<String>): ArrayList<CollectionEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM collections WHERE collection_id IN (")
        val _inputSize: Int = collectionIds.size
        // One placeholder per id, so the SQL text grows with the list. For three ids the clause is
        // IN (?,?,?), and the ids are bound at indexes 1 to 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in collectionIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        __db.assertNotSuspendingTransaction()
        // The query has no ORDER BY, so rows come back in no guaranteed order; upsertCollections
        // matches them to entities by id, not by position.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            return readCollections(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertCollections(collections: List<CollectionEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The whole list is inserted in one transaction, so a failure on any entity also rolls
            // back the entities inserted before it.
            insertAdapter.insert(collections)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun updateCollections(collections: List<CollectionEntity>): Int {
        __db.beginTransaction()
        try {
            // Opens an outer transaction around the defaults step, which opens its own nested one.
            // The returned count is the number of given entities that already had a row with the
            // same collectionId.
            val _result = CollectionDaoDefaults.upsertCollections(this, collections)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Builds a DELETE with an IN list of one placeholder per id and compiles it fresh on each
     * call, because the number of placeholders changes with the list; ids that are not in the
     * table delete nothing.
     */
    override fun deleteCollections(collectionIds: ArrayList<String>) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM collections WHERE collection_id IN (")
        val _inputSize: Int = collectionIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: String in collectionIds) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the subset of postIds recorded as deleted for collectionId. The collection id takes
     * index 1 and the post ids follow from index 2, so two post ids give three arguments in total.
     */
    override fun getDeletedPostIds(
        collectionId: String,
        postIds: ArrayList<String>
    ): ArrayList<String> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT post_id FROM collection_deleted_posts WHERE collection_id = ? AND post_id IN (")
        val _inputSize: Int = postIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, collectionId)
        _argIndex = 2
        for (_item: String in postIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            val _result: ArrayList<String> = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item_1: String
                // Only post_id is selected, so it is column 0.
                _item_1 = _cursor.getString(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertDeletedPost(deletedPost: CollectionDeletedPostEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            deletedPostInsertAdapter.insert(deletedPost)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes the deleted-post records of the listed collections; the statement is built the same
     * way as in deleteCollections, with one placeholder per id.
     */
    override fun deleteDeletedPosts(collectionIds: List<String>) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM collection_deleted_posts WHERE collection_id IN (")
        val _inputSize: Int = collectionIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: String in collectionIds) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the number of rows the adapter removed, which is 0 when no matching record exists.
     */
    override fun deleteDeletedPost(deletedPost: CollectionDeletedPostEntity): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: Int = deletedPostDeleteAdapter.handle(deletedPost)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Gives null both when no row has is_default_collection set to 1 and when that row's
     * posts_count is NULL; if several rows are flagged, only the first one returned is used.
     */
    override fun getDefaultPostsCount(): Int? {
        val _sql: String = "SELECT posts_count FROM collections WHERE is_default_collection == 1"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            val _result: Int?
            if (_cursor.moveToFirst()) {
                val _tmp: Int?
                if (_cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getInt(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs the shared clearAdapter statement in a transaction; the outer finally releases the
     * statement even if the transaction fails.
     */
    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SharedSQLiteStatement = clearAdapter
        val _stmtRelease: SupportSQLiteStatement = _stmt.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmtRelease.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            _stmt.release(_stmtRelease)
        }
    }

    override fun updateLikeState(collectionId: String, likesCount: Int, isLiked: Boolean) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SharedSQLiteStatement = likeUpdateAdapter
        val _stmtRelease: SupportSQLiteStatement = _stmt.acquire()
        var _argIndex: Int = 1
        // Arguments are bound by position: the like flag as 1 or 0 at index 1, the count at index
        // 2 and the collection id at index 3. This order must match the SQL of the like update
        // statement.
        val _tmp: Int = if (isLiked) 1 else 0
        _stmtRelease.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmtRelease.bindLong(_argIndex, likesCount.toLong())
        _argIndex = 3
        _stmtRelease.bindString(_argIndex, collectionId)
        try {
            __db.beginTransaction()
            try {
                _stmtRelease.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            _stmt.release(_stmtRelease)
        }
    }

    /**
     * Binds the id as the statement's only argument, executes it in a transaction and releases the
     * shared statement afterwards.
     */
    override fun deleteCollection(collectionId: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SharedSQLiteStatement = deleteByIdAdapter
        val _stmtRelease: SupportSQLiteStatement = _stmt.acquire()
        var _argIndex: Int = 1
        _stmtRelease.bindString(_argIndex, collectionId)
        try {
            __db.beginTransaction()
            try {
                _stmtRelease.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            _stmt.release(_stmtRelease)
        }
    }

    /**
     * Deletes and then inserts inside one outer transaction, so if the insert fails the delete is
     * rolled back as well; on success, the rows for the given ids are removed and the given
     * entities are written in their place.
     */
    override fun replaceCollections(collections: ArrayList<CollectionEntity>) {
        __db.beginTransaction()
        try {
            deleteCollections(collections.map { it.collectionId }.toCollection(ArrayList()))
            insertCollections(collections)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Tries an update by collectionId first and inserts only when no stored row matched, all in
     * one transaction. For example, an id that is absent from the table makes updateCollections
     * return 0, so the entity is inserted.
     */
    override fun upsertCollection(collection: CollectionEntity) {
        __db.beginTransaction()
        try {
            val collects = listOf(collection)
            if (updateCollections(collects) <= 0) {
                insertCollections(collects)
            }
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

}
