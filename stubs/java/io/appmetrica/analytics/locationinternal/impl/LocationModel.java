// Stand-in for the maker's AppMetrica location module (not the real library): whether location is collected, with two ranges.
package io.appmetrica.analytics.locationinternal.impl;

public final class LocationModel {
    public final boolean enabled;
    public final Range firstRange;
    public final Range secondRange;

    public LocationModel(boolean enabled, Range firstRange, Range secondRange) {
        this.enabled = enabled;
        this.firstRange = firstRange;
        this.secondRange = secondRange;
    }
}
