// Stand-in for the maker's AppMetrica location module (not the real library): the protobuf form of LocationModel (ranges may be missing).
package io.appmetrica.analytics.locationinternal.impl;

public final class LocationProto {
    public boolean enabled;
    public RangeProto firstRange;
    public RangeProto secondRange;
}
