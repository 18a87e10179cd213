/*
 * Frame callback that settles pending interactions for a ResponsivenessTracker. It clears
 * flushPending, and while tracking is on, turns each state's pendingStart into a latency measured
 * to the current uptime. It keeps the larger of that and any earlier latency, then clears
 * pendingStart.
 */
package app.pulse;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Choreographer;

import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;

public final class ResponsivenessFlushCallback implements Choreographer.FrameCallback {
    public final ResponsivenessTracker tracker;

    public ResponsivenessFlushCallback(ResponsivenessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void doFrame(long ignored) {
        // The flag is cleared before the tracking check, so a new flush can be requested even when
        // this one returns early.
        tracker.flushPending = false;
        if (!tracker.tracking) {
            return;
        }
        long timestamp = SystemClock.uptimeMillis();

        SparseArray<ResponsivenessTracker.InteractionState> states = tracker.states;
        for (int i = 0, size = states.size(); i < size; i++) {
            ResponsivenessTracker.InteractionState state = states.valueAt(i);
            if (state.pendingStart != null) {
                long diff = timestamp - state.pendingStart.millis;
                // A null latency counts as 0. For example, pending at 1000, now 1120 and an
                // earlier latency of 80 gives 120.
                state.latency = Math.max(diff, (state.latency != null) ? state.latency : 0);
                state.pendingStart = null;
            }
        }
    }
}
