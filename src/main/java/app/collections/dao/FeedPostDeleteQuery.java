/*
 * Holds a reusable Room statement that removes one cached feed post by id; an id that matches
 * nothing deletes no rows.
 */
package app.collections.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedPostDeleteQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM feed_posts WHERE id == ?";
    }

    public FeedPostDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
