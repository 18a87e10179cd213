// Stands in for the maker's pulse library (not available): its MVI time stamp; only the members
// the app calls.
package com.yandex.pulse.mvi;

/** A point in time, in uptime milliseconds. */
public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }

    /** The milliseconds from {@code start} to this time stamp. */
    public long elapsedSince(Timestamp start) {
        return millis - start.millis;
    }
}
