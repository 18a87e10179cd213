/*
 * Holds a reusable Room statement that deletes the cached feed pages for one filter whose load
 * time is older than a given cutoff.
 */
package app.collections.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedPageDeleteQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM feed_pages WHERE filter == ? AND load_time_ms < ?";
    }

    public FeedPageDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
