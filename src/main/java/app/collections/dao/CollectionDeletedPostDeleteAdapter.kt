/*
 * Deletes the collection_deleted_posts row that matches an entity's pair of post id and collection
 * id. Room's handle calls bind for each entity and then runs the statement.
 */
package app.collections.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.collection.CollectionDeletedPostEntity

internal class CollectionDeletedPostDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<CollectionDeletedPostEntity>(database) {
    override fun createQuery(): String =
        "DELETE FROM `collection_deleted_posts` WHERE `post_id` = ? AND `collection_id` = ?"

    /**
     * The order must match the placeholders: post id first, then collection id.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: CollectionDeletedPostEntity) {
        statement.bindString(1, entity.postId)
        statement.bindString(2, entity.collectionId)
    }
}
