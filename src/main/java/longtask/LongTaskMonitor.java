/*
 * Detects main-thread stalls by posting FrameTicker to the Choreographer on each frame while
 * running. Tasks found before a listener is attached collect in tasks and are handed over in one
 * batch when setListener receives a non-null listener; after that, each new task is delivered as
 * soon as it is found.
 */
package longtask;

import app.callback.CallbackAdapter;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class LongTaskMonitor implements TaskMonitor {
    public CallbackAdapter listener;
    public ArrayList<LongTask> tasks = new ArrayList<>();
    public final FrameTicker frameCallback;
    public long lastFrameTime;
    public boolean running;
    public final long thresholdMillis;

    public LongTaskMonitor(long thresholdMillis) {
        this.thresholdMillis = thresholdMillis;
        this.frameCallback = new FrameTicker(this);
    }

    @Override
    public final void setListener(CallbackAdapter taskMonitorListener) {
        if (taskMonitorListener != null && this.tasks.size() > 0) {
            taskMonitorListener.processInteractionEvents(this.tasks);
            // The buffer is replaced rather than cleared because the listener was handed the old
            // list object itself.
            this.tasks = new ArrayList<>();
        }
        this.listener = taskMonitorListener;
    }

    @Override
    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        // Resetting lastFrameTime here keeps the first measured gap from including the time spent
        // stopped.
        this.lastFrameTime = SystemClock.uptimeMillis();
        this.tasks = new ArrayList<>();
        ChoreographerHolder.choreographer.postFrameCallback(this.frameCallback);
    }

    @Override
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        ChoreographerHolder.choreographer.removeFrameCallback(this.frameCallback);
    }

    public static final class ChoreographerHolder {
        /**
         * Choreographer.getInstance is per thread, so this instance belongs to the thread that
         * first touches the holder.
         */
        public static final Choreographer choreographer = Choreographer.getInstance();
    }
}
