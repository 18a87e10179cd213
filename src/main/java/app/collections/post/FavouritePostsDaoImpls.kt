/*
 * Backs AddToTopDao and FavouritePostsDao with fixed SQL on one RoomDatabase. Each entity adapter
 * binds an entity's fields to its statement's placeholders by position. Each suspend method hands
 * a Callable to CoroutinesRoom.execute with the in-transaction flag set. The Callable begins a
 * transaction, runs its one statement, marks the transaction successful and ends it in finally, so
 * an exception skips the mark and the change is rolled back. FavouritePostsDao's setPostState is
 * not overridden here, so its default body reaches the table through insert.
 */
package app.collections.post

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Hand-written implementations of the favourites DAOs, in the form Room generates: each suspend
 * call runs on Room's query executor, writes inside a transaction.
 */
class AddToTopDao_Impl(private val __db: RoomDatabase) : AddToTopDao {

    /**
     * Uses OR IGNORE to match the IGNORE conflict strategy: when the id is already stored, the
     * existing row is left as it was.
     */
    private val __insertAdapterOfOnline = object : EntityInsertionAdapter<AddToTopEntity.Online>(__db) {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `add_to_top_posts` (`id`,`post_id`,`subscription_id`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AddToTopEntity.Online) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.postId)
            val subscriptionId = entity.subscriptionId
            // subscription_id can be null, so a null id is bound as SQL NULL rather than as a
            // string.
            if (subscriptionId == null) statement.bindNull(3) else statement.bindString(3, subscriptionId)
        }
    }

    /**
     * Matches on id alone, so only the id of the entity passed to delete matters.
     */
    private val __deleteAdapterOfOnline = object : EntityDeletionOrUpdateAdapter<AddToTopEntity.Online>(__db) {
        override fun createQuery(): String = "DELETE FROM `add_to_top_posts` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AddToTopEntity.Online) {
            statement.bindLong(1, entity.id)
        }
    }

    override suspend fun addAddToTopEntity(entity: AddToTopEntity.Online): Long =
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // For a skipped insert SQLite reports -1, which is returned as is.
                val _result = __insertAdapterOfOnline.insertAndReturnId(entity)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })

    override suspend fun deleteAddToTopById(entity: AddToTopEntity.Online) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __deleteAdapterOfOnline.handle(entity)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}

class FavouritePostsDao_Impl(private val __db: RoomDatabase) : FavouritePostsDao {

    /**
     * A second mark for the same post_id and collection_id overwrites the first, leaving one
     * pending row per post and collection.
     */
    private val __insertAdapterOfFavouritePostEntity = object : EntityInsertionAdapter<FavouritePostEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `favourite_posts` (`post_id`,`subscription_id`,`is_favourite`,`is_added`,`collection_id`,`is_marked_as_saved`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FavouritePostEntity) {
            statement.bindString(1, entity.postId)
            val subscriptionId = entity.subscriptionId
            if (subscriptionId == null) statement.bindNull(2) else statement.bindString(2, subscriptionId)
            statement.bindLong(3, if (entity.isFavourite) 1L else 0L)
            statement.bindLong(4, if (entity.isAdded) 1L else 0L)
            statement.bindString(5, entity.collectionId)
            statement.bindLong(6, if (entity.isMarkedAsSaved) 1L else 0L)
        }
    }

    override suspend fun insert(favouritePost: FavouritePostEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertAdapterOfFavouritePostEntity.insert(favouritePost)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * A row is deleted only when its stored favourite flag also equals isFavourite, so a pending
     * row with the other flag for the same post and collection stays.
     */
    override suspend fun removeFavouritePost(isFavourite: Boolean, stubId: String, collectionId: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __db.compileStatement(
                "DELETE FROM favourite_posts WHERE post_id = ? AND is_favourite = ? AND collection_id = ?"
            )
            _stmt.bindString(1, stubId)
            _stmt.bindLong(2, if (isFavourite) 1L else 0L)
            _stmt.bindString(3, collectionId)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // Each call compiles its own statement and closes it here, after the transaction
                // has ended.
                _stmt.close()
            }
        })
    }
}
