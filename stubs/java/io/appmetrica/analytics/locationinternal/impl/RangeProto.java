// Stand-in for the maker's AppMetrica location module (not the real library): the protobuf form of a range.
package io.appmetrica.analytics.locationinternal.impl;

public final class RangeProto {
    public long start;
    public long end;
}
