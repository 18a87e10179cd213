/*
 * Frame callback that records an interaction without a latency: on the next frame it passes null,
 * the start sample and the current uptime to recordInteraction.
 */
package app.pulse;

import android.os.SystemClock;
import android.view.Choreographer;

import com.yandex.pulse.mvi.Timestamp;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;

public final class ResponsivenessFrameCallbackNoCallback implements Choreographer.FrameCallback {
    public final ResponsivenessTracker tracker;
    public final Timestamp sample;

    public ResponsivenessFrameCallbackNoCallback(ResponsivenessTracker tracker, Timestamp sample) {
        this.tracker = tracker;
        this.sample = sample;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The frame's nanosecond time is unused; the end stamp is uptime in milliseconds, read
        // when the frame runs.
        tracker.recordInteraction(null, sample, new Timestamp(SystemClock.uptimeMillis()));
    }
}
