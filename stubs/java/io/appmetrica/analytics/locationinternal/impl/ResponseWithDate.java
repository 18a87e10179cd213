// Stand-in for the maker's AppMetrica location module (not the real library): the two record storages and their limits (none when not configured).
package io.appmetrica.analytics.locationinternal.impl;

public final class ResponseWithDate {
    public final CacheLimitsConfig cacheLimits;
    public final RecordStorage primaryStorage;
    public final RecordStorage secondaryStorage;

    public ResponseWithDate(CacheLimitsConfig cacheLimits, RecordStorage primaryStorage, RecordStorage secondaryStorage) {
        this.cacheLimits = cacheLimits;
        this.primaryStorage = primaryStorage;
        this.secondaryStorage = secondaryStorage;
    }
}
