// Stand-in for the maker's AppMetrica location module (not the real library): a range from start to end.
package io.appmetrica.analytics.locationinternal.impl;

public final class Range {
    public final long start;
    public final long end;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
