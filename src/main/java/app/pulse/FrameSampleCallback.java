/*
 * Frame callback that, on the next frame, stamps the current uptime and posts a PulseTask with the
 * start sample, that frame stamp, the action name and zero onto the sampler's handler after the
 * sampler's delay.
 */
package app.pulse;

import android.os.SystemClock;
import android.view.Choreographer;

import com.yandex.pulse.mvi.Timestamp;

public final class FrameSampleCallback implements Choreographer.FrameCallback {
    public final FrameSampler tracker;
    public final Timestamp sample;
    public final String name;

    public FrameSampleCallback(FrameSampler tracker, Timestamp sample, String name) {
        this.tracker = tracker;
        this.sample = sample;
        this.name = name;
    }

    @Override
    public final void doFrame(long ignored) {
        final Timestamp frameTs = new Timestamp(SystemClock.uptimeMillis());
        tracker.handler.postDelayed(new PulseTask(tracker, sample, frameTs, name, 0), tracker.delayMillis);
    }
}
