/*
 * Passes a time cutoff for one feed to the feed store's renumberFilter and returns Unit.
 */
package app.feed;

import app.post2.FeedSource;
import app.collections.dao.FeedStore;

import com.yandex.rhythm.db.Database;
import com.yandex.rhythm.feed.impl.FeedPostCache;
import com.yandex.rhythm.feed.impl.TtlPolicy;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PostUpdateTask implements Callable<Object> {
    public final Database database;
    public final FeedSource feedKey;
    public final TtlPolicy.Allowed timestamp;

    public PostUpdateTask(Database database, FeedSource feedKey, FeedPostCache owner, TtlPolicy.Allowed timestamp) {
        this.database = database;
        this.feedKey = feedKey;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        long millis;
        // The feed store is fetched from the database on each call.
        FeedStore feedDao = this.database.feedDao();
        FeedSource feedKey = this.feedKey;
        Number ttlTimeout = this.timestamp.getTtlTimeout();
        // The cutoff is now minus the timeout, so 1,000,000 minus 60,000 gives 940,000; with no
        // timeout the cutoff is 0.
        if (ttlTimeout != null) {
            millis = System.currentTimeMillis() - ttlTimeout.longValue();
        } else {
            millis = 0L;
        }
        feedDao.renumberFilter(feedKey, millis);
        return Unit.INSTANCE;
    }
}
