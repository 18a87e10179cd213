/*
 * Frame callback for LongTaskMonitor that measures the time between successive Choreographer
 * frames and records any gap at or over the monitor's threshold as a LongTask. It then re-posts
 * itself for the next frame while the monitor is running.
 */
package longtask;

import app.callback.CallbackAdapter;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.Collections;

public final class FrameTicker implements Choreographer.FrameCallback {
    public final LongTaskMonitor monitor;

    public FrameTicker(LongTaskMonitor longTaskMonitor) {
        this.monitor = longTaskMonitor;
    }

    // Reports the time since the previous frame as a long task when it reaches the threshold
    @Override
    public final void doFrame(long j) {
        if (this.monitor.running) {
            // The frame timestamp passed in is unused; gaps are measured with uptimeMillis, the
            // same clock start() uses for lastFrameTime. For example, threshold 100, lastFrameTime
            // 1000 and a current time of 1150 give LongTask(1000, 150).
            long uptimeMillis = SystemClock.uptimeMillis();
            long frameGap = uptimeMillis - this.monitor.lastFrameTime;
            if (frameGap >= this.monitor.thresholdMillis) {
                LongTask longTask2 = new LongTask(this.monitor.lastFrameTime, frameGap);
                // With no listener, the task is buffered in the monitor until setListener flushes
                // it.
                if (this.monitor.listener == null) {
                    this.monitor.tasks.add(longTask2);
                } else {
                    CallbackAdapter listener = this.monitor.listener;
                    listener.processInteractionEvents(Collections.singletonList(longTask2));
                }
            }
            this.monitor.lastFrameTime = uptimeMillis;
            // Re-posting is what keeps measurement going; once running is false, the chain of
            // callbacks ends.
            LongTaskMonitor.ChoreographerHolder.choreographer.postFrameCallback(this.monitor.frameCallback);
        }
    }
}
