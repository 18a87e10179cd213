package app.pulse;

import java.util.ArrayList;

public final class InteractionTimings {
    public int interactionCount;
    public ArrayList durations;

    public final Long getInteractionLatency() {
        ArrayList durations = this.durations;
        if (durations.isEmpty()) {
            // With no durations recorded, any interactions still yield 1 ms; none yields null.
            return interactionCount > 0 ? 1L : null;
        }

        // Step one entry further per 50 interactions, capped at the last entry.
        int index = interactionCount / 50;
        int boundaryIndex = durations.size() - 1;

        // Example: 120 interactions and 2 entries gives index min(2, 1) = 1.
        return (Long) durations.get(Math.min(index, boundaryIndex));
    }
}
