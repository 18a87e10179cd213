package app.collections.dao;

import androidx.annotation.NonNull;

import androidx.room.EntityDeletionOrUpdateAdapter;
import S2.f_2;
import app.post2.FeedPageEntity;
import com.yandex.rhythm.db.Database_Impl;

/**
 * Room-style update adapter that binds one FeedPageEntity into an UPDATE on feed_pages, keyed by
 * its id.
 */
public final class FeedPageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final FeedDaoImpl converter;

    public FeedPageUpdateAdapter(FeedDaoImpl converter, Database_Impl __db) {
        super(__db);
        this.converter = converter;
    }

    @Override
    @NonNull
    public final String b() {
        // The id is bound twice: once as the new value and once in the WHERE clause, so both must
        // match for the row to be found.
        return "UPDATE OR ABORT `feed_pages` SET `id` = ?,`page_index` = ?,`filter` = ?,`next_link` = ?,`load_time_ms` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(@NonNull f_2 statement, @NonNull Object value) {
        FeedPageEntity entity = (FeedPageEntity) value;

        // Placeholders are 1-based and must follow the column order in the SQL above.
        statement.Y0(1, entity.entityId);
        statement.Y0(2, entity.pageIndex);
        converter.converters.getClass();
        String encoded = FeedConverters.encodeFilter(entity.filter);
        statement.I0(3, encoded);
        String nextLink = entity.nextLink;
        // A null next link is bound as SQL NULL rather than a string.
        if (nextLink == null) {
            statement.w1(4);
        } else {
            statement.I0(4, nextLink);
        }
        statement.Y0(5, entity.loadTimeMs);
        // Binds the WHERE id, the sixth placeholder.
        statement.Y0(6, entity.entityId);
    }
}
