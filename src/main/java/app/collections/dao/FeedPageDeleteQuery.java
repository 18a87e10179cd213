package app.collections.dao;

import androidx.annotation.NonNull;

import O2.k_2;
import O2.o_2;

/**
 * Deletes cached pages for one filter that were loaded before a given time.
 */
public final class FeedPageDeleteQuery extends o_2 {
    @Override
    @NonNull
    public final String b() {
        // Strictly older: a page loaded exactly at the cutoff is kept.
        return "DELETE FROM feed_pages WHERE filter == ? AND load_time_ms < ?";
    }

    public FeedPageDeleteQuery(k_2 database) {
        super(database);
    }
}
