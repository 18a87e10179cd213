/*
 * Holds one timestamped sample and treats two samples as equal when both timestamp and value
 * match.
 */
package app.timeline;

public final class TimedValue {
    public final long timestamp;
    public final double value;

    public TimedValue(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so subclasses never match. Values are compared with !=, so a
        // NaN value never equals another sample, while 0.0 and -0.0 do match.
        if (object == null || object.getClass() != TimedValue.class) {
            return false;
        }
        TimedValue timedValue = (TimedValue) object;
        return this.timestamp != timedValue.timestamp ? false : this.value != timedValue.value ? false : true;
    }
}
