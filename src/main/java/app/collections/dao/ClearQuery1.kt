/*
 * A reusable statement that Room compiles once and hands out through acquire and release.
 */
package app.collections.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes every collection. */
internal class ClearQuery1(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM collections"
}
