/*
 * Mutable pair of a nullable boxed time and a primitive latest position that starts at 0.
 */
package app.tracking;

public final class TimeHolder {
    public Long time;
    public long latestPosition;
}
