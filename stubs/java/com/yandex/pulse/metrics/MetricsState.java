// Stand-in for the maker's pulse library (not available): only the members the app calls, doing the plain work.
package com.yandex.pulse.metrics;

import java.util.concurrent.atomic.AtomicIntegerArray;

/** The metrics state kept on disk; {@link #j} counts the outcomes of saving it. */
public class MetricsState {

    /** Outcomes of saving the state file: 0 saved, 1 failed with an IO error. */
    public static final SaveResults j = new SaveResults();

    /** Counts each recorded outcome. */
    public static final class SaveResults {
        private final AtomicIntegerArray counts = new AtomicIntegerArray(2);

        public void record(int sample) {
            counts.incrementAndGet(sample);
        }
    }
}
