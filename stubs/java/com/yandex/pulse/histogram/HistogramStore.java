// Stands in for the maker's pulse library (not available); only the members the app calls.
package com.yandex.pulse.histogram;

import java.util.HashMap;
import java.util.Map;
import snapshot.HistogramSnapshot;

/** The recorded histograms: the application's in {@link #defaultStore}, each library's in its own bucket. */
public final class HistogramStore {
    public final HistogramBucket defaultStore = new HistogramBucket();
    public final Map<String, HistogramBucket> libraryStores = new HashMap<>();

    /** Records {@code snapshot} in {@code bucket} under the prefixed histogram name. */
    public static void record(HistogramBucket bucket, String prefix, String name, HistogramSnapshot snapshot) {
        bucket.snapshots.put(prefix + name, snapshot);
    }
}
