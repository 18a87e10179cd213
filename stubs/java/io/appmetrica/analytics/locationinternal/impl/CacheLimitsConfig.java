// Stand-in for the maker's AppMetrica location module (not the real library): the most records a storage keeps.
package io.appmetrica.analytics.locationinternal.impl;

public final class CacheLimitsConfig {
    public final int maxRecords;

    public CacheLimitsConfig(int maxRecords) {
        this.maxRecords = maxRecords;
    }
}
