/*
 * Immutable record of one long task: when it started and how long it ran, both in uptime
 * milliseconds.
 */
package longtask;

import java.util.Locale;

public final class LongTask {
    public final long startTime;
    public final long duration;

    public LongTask(long j, long j2) {
        this.startTime = j;
        this.duration = j2;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        StringBuilder sb = new StringBuilder();
        // Produces text such as LongTask {start=[1000] duration[150]}.
        sb.append("LongTask {");
        sb.append("start=[");
        sb.append(this.startTime);
        sb.append("] ");
        sb.append("duration[");
        sb.append(this.duration);
        sb.append("]}");
        return sb.toString();
    }
}
