package app.collections.dao;

import androidx.annotation.NonNull;

import O2.k_2;
import O2.o_2;

/**
 * Deletes a single feed post by its id.
 */
public final class FeedPostDeleteQuery extends o_2 {
    @Override
    @NonNull
    public final String b() {
        return "DELETE FROM feed_posts WHERE id == ?";
    }

    public FeedPostDeleteQuery(k_2 database) {
        super(database);
    }
}
