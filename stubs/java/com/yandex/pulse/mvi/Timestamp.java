// Stands in for the maker's pulse library (not available): its MVI time stamp; only the members
// the app calls.
package com.yandex.pulse.mvi;

/** A point in time, in uptime milliseconds. */
public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }

    /** The milliseconds from [other] to this one. */
    public long elapsedSince(Timestamp other) {
        return millis - other.millis;
    }
}
