/*
 * Wraps another consumer: each non-null object is passed on and an event is tracked. Then, if the
 * shared ResponseWithDate carries cache limits, each of its two storages is pruned from the oldest
 * end when its record count exceeds the limit.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.backport.Consumer;

import org.jetbrains.annotations.NotNull;

public final class TrimmingConsumer implements Consumer<Object> {

    @NotNull
    public final Consumer<Object> delegate;

    @NotNull
    public final EventTracker eventTracker;

    @NotNull
    public final ResponseWithDate cacheSet;

    public TrimmingConsumer(@NotNull final Consumer<Object> delegate,
                            @NotNull final EventTracker eventTracker,
                            @NotNull final ResponseWithDate cacheSet,
                            @NotNull final String taskType) {
        this.delegate = delegate;
        this.eventTracker = eventTracker;
        this.cacheSet = cacheSet;
    }

    @Override
    public final void consume(final Object object) {
        // A null object skips delegation, tracking and trimming alike.
        if (object == null) {
            return;
        }

        delegate.consume(object);
        eventTracker.trackEvent();

        // Limits are read from cacheSet on every call; when they are null, trimming is skipped but
        // delegation and tracking still happen.
        final CacheLimitsConfig limits = cacheSet.cacheLimits;
        if (limits == null) {
            return;
        }

        // Once a storage exceeds the limit, drop a tenth of the limit's worth of records
        if (cacheSet.primaryStorage.recordCount.get() > limits.maxRecords) {
            cacheSet.primaryStorage.deleteOldest((int) (limits.maxRecords * 0.1F));
        }
        if (cacheSet.secondaryStorage.recordCount.get() > limits.maxRecords) {
            cacheSet.secondaryStorage.deleteOldest((int) (limits.maxRecords * 0.1F));
        }
    }
}
