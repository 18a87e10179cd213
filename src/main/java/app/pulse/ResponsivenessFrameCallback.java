/*
 * Frame callback that, on the next frame, passes the given interaction state's latency, the start
 * sample and the current uptime to the tracker's recordInteraction.
 */
package app.pulse;

import android.os.SystemClock;
import android.view.Choreographer;

import com.yandex.pulse.mvi.Timestamp;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;

public final class ResponsivenessFrameCallback implements Choreographer.FrameCallback {
    public final ResponsivenessTracker tracker;
    public final ResponsivenessTracker.InteractionState callback;
    public final Timestamp sample;

    public ResponsivenessFrameCallback(ResponsivenessTracker tracker, ResponsivenessTracker.InteractionState callback, Timestamp sample) {
        this.tracker = tracker;
        this.callback = callback;
        this.sample = sample;
    }

    @Override
    public final void doFrame(long ignored) {
        // latency is read when the frame runs, not when this object is built, and it may still be
        // null.
        tracker.recordInteraction(callback.latency, sample, new Timestamp(SystemClock.uptimeMillis()));
    }
}
