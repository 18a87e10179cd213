/*
 * Binds a feed page entity into a Room update that rewrites every column of the matching
 * feed_pages row. The filter is stored as text through the feed converters, and a missing next
 * link is stored as SQL NULL. The row is located by the entity's id, which is bound twice.
 */
package app.collections.dao;

import androidx.annotation.NonNull;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.post2.FeedPageEntity;
import com.yandex.rhythm.db.Database_Impl;

public final class FeedPageUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedPageEntity> {
    public final FeedDao_Impl converter;

    public FeedPageUpdateAdapter(FeedDao_Impl converter, Database_Impl __db) {
        super(__db);
        this.converter = converter;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement and undoes its own changes
        // rather than replacing other rows.
        return "UPDATE OR ABORT `feed_pages` SET `id` = ?,`page_index` = ?,`filter` = ?,`next_link` = ?,`load_time_ms` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedPageEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPageIndex());
        converter.__converters.getClass();
        String encoded = FeedConverters.encodeFilter(entity.getFilter());
        statement.bindString(3, encoded);
        String nextLink = entity.getNextLink();
        if (nextLink == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, nextLink);
        }
        statement.bindLong(5, entity.getLoadTimeMs());
        // Parameter 6 is the WHERE key and reuses the id, so the id written at parameter 1 never
        // moves the row to another key.
        statement.bindLong(6, entity.getId());
    }
}
