/*
 * Computes the value of a time series at one timestamp and delivers it as a DataUpdate. run()
 * takes the sample list from the Decoder. It returns an exact match, clamps to the first or last
 * sample outside the range, or interpolates linearly between the two neighbours, and uses -1.0
 * when there are no samples. The result is wrapped with the request's name, time, label and extra,
 * then either run at once or posted to the state's handler.
 */
package app.timeline;

import app.decoding.Decoder;
import app.text.AnalyticsParamsFactory;

import com.yandex.pulse.mvi.CreatingPostState;
import com.yandex.pulse.mvi.DataUpdate;
import com.yandex.pulse.mvi.EventDataFactory;

import java.util.Collections;
import java.util.List;

public final class ValueInterpolationTask
        implements Runnable {
    public final long timestamp;
    public final Decoder<List<TimedValue>> samplesSupplier;
    public final EventDataFactory request;

    public ValueInterpolationTask(long timestamp, Decoder<List<TimedValue>> samplesSupplier, EventDataFactory request) {
        this.timestamp = timestamp;
        this.samplesSupplier = samplesSupplier;
        this.request = request;
    }

    public final void run() {
        double MIN_VALUE;
        List<TimedValue> timedValue = samplesSupplier.get();

        if (timedValue.isEmpty()) {
            MIN_VALUE = -1.0;
        } else {
            long timestampValue = timestamp;
            // The binary search compares timestamps only, so the list must already be sorted by
            // ascending timestamp. A miss returns -(insertion point) - 1: with samples at 10 and
            // 20, timestamp 15 gives -2.
            int valueIndex = Collections.binarySearch(timedValue, new TimedValue(timestampValue, 0.0), new OrderComparator(0));
            if (valueIndex >= 0) {
                MIN_VALUE = timedValue.get(valueIndex).value;
            } else {
                // After negation, valueIndex is the insertion point + 1, so insertionIndex is the
                // insertion point itself. For 15 that is 1, and valueIndex - 2 below is 0, the
                // sample just before.
                valueIndex = -valueIndex;
                int insertionIndex = valueIndex - 1;
                if (insertionIndex <= 0) {
                    MIN_VALUE = timedValue.get(0).value;
                } else if (insertionIndex >= timedValue.size()) {
                    MIN_VALUE = AnalyticsParamsFactory.elementFromEnd(1, timedValue).value;
                } else {
                    // Linear interpolation between the two neighbouring samples.
                    TimedValue sample1 = timedValue.get(valueIndex - 2);
                    TimedValue sample2 = timedValue.get(insertionIndex);
                    // Fraction of the way from sample1 to sample2: (15 - 10) / (20 - 10) = 0.5.
                    // With values 1.0 and 3.0, the next line gives 1.0 + 0.5 * 2.0 = 2.0.
                    MIN_VALUE = ((double) (timestampValue - sample1.timestamp)) / ((double) (sample2.timestamp - sample1.timestamp));
                    MIN_VALUE = sample1.value + (MIN_VALUE * (sample2.value - sample1.value));
                }
            }
        }

        EventDataFactory factory = this.request;
        CreatingPostState state = factory.state;
        // Throws NullPointerException here if the request has no state, before any update is
        // built.
        state.getClass();
        DataUpdate invalidateTask = new DataUpdate(state, factory.name, factory.time, MIN_VALUE, factory.label, factory.extra);
        // runInline chooses between running the update on the calling thread and posting it to the
        // state's handler.
        if (factory.runInline) {
            invalidateTask.run();
        } else {
            state.handler.post(invalidateTask);
        }

    }
}
