// Stands in for the maker's pulse library (not available): its responsiveness tracker, with the
// state that the app's frame callbacks and window listener read and write; it records the
// interactions it is given.
package com.yandex.pulse.mvi.tracker;

import android.util.SparseArray;
import android.view.Choreographer;

import com.yandex.pulse.mvi.Timestamp;

import java.util.ArrayList;
import java.util.List;

public class ResponsivenessTracker {

    /** One kind of interaction: when its input started, if still pending, and its worst latency. */
    public static final class InteractionState {
        public Timestamp pendingStart;
        public Long latency;
    }

    /** One recorded interaction: its latency (null when none was measured), start and end. */
    public static final class Interaction {
        public final Long latency;
        public final Timestamp start;
        public final Timestamp end;

        Interaction(Long latency, Timestamp start, Timestamp end) {
            this.latency = latency;
            this.start = start;
            this.end = end;
        }
    }

    /** The main thread's choreographer, which the tracker's frame callbacks are posted to. */
    public static final class ChoreographerHolder {
        public static final Choreographer choreographer = Choreographer.getInstance();
    }

    public final SparseArray<InteractionState> states = new SparseArray<>();
    /** Whether tracking goes on past the end of the tracking window. */
    public boolean continuous;
    /** The frame callback that turns pending starts into latencies, posted while flushPending. */
    public Choreographer.FrameCallback flushCallback;
    /** The interaction counts and durations that the latency is taken from (the app's own type). */
    public Object timings;
    /** Where the tracker's metrics go. */
    public final TrackerHost host = new TrackerHost();
    public final List<Interaction> interactions = new ArrayList<>();
    public boolean tracking;
    public boolean flushPending;

    public void recordInteraction(Long latency, Timestamp start, Timestamp end) {
        interactions.add(new Interaction(latency, start, end));
    }
}
