/*
 * Counts failed and network-served loads per key within a one-minute sliding window, and bans the
 * key through BanStore once seven such loads fall inside the window. Records live in an LRU cache
 * of 64 keys, so a key evicted from the cache starts counting again from zero.
 */
package app.image4;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class FailureTracker {
    public static final class UrlRecord {
        @NonNull public final String url;
        @NonNull public final Timestamps timestamps;

        public static final class Timestamps {
            @NonNull public final LinkedList<Long> times = new LinkedList<>();
        }

        public UrlRecord(@NonNull String key1, @NonNull Timestamps timestamps) {
            this.url = key1;
            this.timestamps = timestamps;
        }
    }

    public static final long WINDOW_MS = TimeUnit.MINUTES.toMillis(1L);

    private static final int BAN_THRESHOLD = 7;

    @NonNull public final androidx.collection.LruCache<String, UrlRecord> records = new androidx.collection.LruCache<>(64);
    @NonNull public final BanStore banStore;

    public FailureTracker(@NonNull BanStore banStore) {
        this.banStore = banStore;
    }

    // в этом классе делаем только бан
    public final void recordResult(@NonNull String key, @NonNull LoadResult result) {
        final androidx.collection.LruCache<String, UrlRecord> records = this.records;

        // The first result for a key creates an empty record, whatever the result is.
        UrlRecord record1 = records.get(key);
        if (record1 == null) {
            final UrlRecord.Timestamps timestamps = new UrlRecord.Timestamps();
            final UrlRecord record = new UrlRecord(key, timestamps);
            records.put(key, record);
            record1 = record;
        }

        boolean suspicious = false;

        final UrlRecord.Timestamps timestamps = record1.timestamps;
        // Only FAILED and SUCCEED_FROM_NETWORK add a timestamp; any other result leaves the record
        // unchanged and cannot trigger a ban.
        if (result == LoadResult.FAILED || result == LoadResult.SUCCEED_FROM_NETWORK) {
            final long now = System.currentTimeMillis();
            final LinkedList<Long> times = timestamps.times;
            times.add(now);
            // Drops timestamps older than one minute before now. For example, with times 0, 30000
            // and 70000 and now at 70000, the cutoff is 10000, so 0 is removed and two remain.
            while (!times.isEmpty() && times.peek() < now - WINDOW_MS)
                times.poll();
            // The seventh counted load within the window sets this flag.
            suspicious = times.size() >= BAN_THRESHOLD;
        }
        if (suspicious) {
            final UrlRecord.Timestamps recordTimestamps = record1.timestamps;
            final LinkedList<Long> times2 = recordTimestamps.times;

            // After a ban, the history is cleared and the record is removed, so a later result for
            // the key starts a fresh record.
            times2.clear();
        }
        if (suspicious)
            banStore.ban(record1.url);

        if (suspicious)
            records.remove(key);
    }
}
