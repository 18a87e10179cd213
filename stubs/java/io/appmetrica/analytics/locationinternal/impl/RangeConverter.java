// Stand-in for the maker's AppMetrica location module (not the real library): a range to its protobuf form.
package io.appmetrica.analytics.locationinternal.impl;

public final class RangeConverter {
    public RangeProto toProto(Range range) {
        RangeProto proto = new RangeProto();
        proto.start = range.start;
        proto.end = range.end;
        return proto;
    }
}
