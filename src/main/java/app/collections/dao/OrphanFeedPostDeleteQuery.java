package app.collections.dao;

import androidx.annotation.NonNull;

import O2.k_2;
import O2.o_2;

/**
 * Deletes posts no longer referenced by any page through feed_pages_posts.
 */
public final class OrphanFeedPostDeleteQuery extends o_2 {
    @Override
    @NonNull
    public final String b() {
        // Run after pages or their links are removed, or stale posts remain.
        return "\n        DELETE FROM feed_posts WHERE id NOT IN (\n            SELECT post_id FROM feed_pages_posts\n        )";
    }

    public OrphanFeedPostDeleteQuery(k_2 database) {
        super(database);
    }
}
