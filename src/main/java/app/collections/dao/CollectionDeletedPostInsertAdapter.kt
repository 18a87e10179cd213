/*
 * Records that a post was removed from a collection, one row per pair of post and collection.
 */
package app.collections.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.collection.CollectionDeletedPostEntity

internal class CollectionDeletedPostInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<CollectionDeletedPostEntity>(database) {
    /**
     * OR REPLACE swaps out a row that clashes on a unique key for the new one instead of failing
     * with a constraint error.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `collection_deleted_posts` (`post_id`,`collection_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: CollectionDeletedPostEntity) {
        statement.bindString(1, entity.postId)
        statement.bindString(2, entity.collectionId)
    }
}
