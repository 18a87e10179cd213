// Stand-in for the maker's AppMetrica location module (not the real library): a storage of records, counted, whose oldest can be deleted.
package io.appmetrica.analytics.locationinternal.impl;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RecordStorage {
    public final AtomicInteger recordCount = new AtomicInteger();

    public abstract void deleteOldest(int count);
}
