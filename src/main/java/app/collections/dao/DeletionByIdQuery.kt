/*
 * A reusable delete. The caller binds the collection id to placeholder 1 after acquire, runs it,
 * then releases it.
 */
package app.collections.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes one collection by its id. */
internal class DeletionByIdQuery(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM collections WHERE collection_id = ?"
}
