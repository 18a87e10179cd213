/*
 * Runs one of two background jobs chosen by taskKind, with argument types that depend on the kind.
 * Kind 0 saves a single feed post with its items through the database's feed store and returns
 * Unit. Any other kind parses a Lottie composition synchronously from an input stream, using the
 * second argument as its cache key. Mismatched argument types fail with ClassCastException.
 */
package app.feed;

import app.collections2.SetUtils;
import app.post2.FeedPostWithItems;

import com.yandex.rhythm.db.Database;

import java.io.InputStream;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BackgroundTask implements Callable {
    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;

    public BackgroundTask(Object firstArg, int taskKind, Object secondArg) {
        this.taskKind = taskKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object call() {
        String key;
        Unit unit;
        InputStream inputStream;
        Database database;
        int taskKind = this.taskKind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (taskKind) {
            case 0:
                database = (Database) firstArg;
                database.feedDao().savePostsWithItems(SetUtils.setOf((FeedPostWithItems) secondArg));
                unit = Unit.INSTANCE;
                return unit;
            default:
                inputStream = (InputStream) firstArg;
                key = (String) secondArg;
                return com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(inputStream, key);
        }
    }
}
