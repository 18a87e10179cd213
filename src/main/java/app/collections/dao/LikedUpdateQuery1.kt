package app.collections.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Sets the like flag and count of one collection. */
internal class LikedUpdateQuery1(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE collections SET is_liked = ?, likes_count = ? WHERE collection_id = ?"
}
