/*
 * Holds a reusable Room statement that deletes each feed post whose id appears in no
 * feed_pages_posts link row. The statement takes no bound parameters.
 */
package app.collections.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrphanFeedPostDeleteQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "\n        DELETE FROM feed_posts WHERE id NOT IN (\n            SELECT post_id FROM feed_pages_posts\n        )";
    }

    public OrphanFeedPostDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
