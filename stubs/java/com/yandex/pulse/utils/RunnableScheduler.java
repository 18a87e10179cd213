// Stand-in for the maker's pulse library (not available): only the members the app calls, doing the plain work.
package com.yandex.pulse.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay. The task reports back through {@link #taskDone},
 * which schedules its next run; {@link #stop} cancels a pending run.
 */
public class RunnableScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private boolean running;

    public RunnableScheduler(Runnable task) {
        this.task = task;
    }

    /** Runs the task once after {@code delayMs}, unless it is already scheduled or running. */
    public void start(long delayMs) {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(task, delayMs);
    }

    /** True while a run is pending or going on. */
    public boolean isRunning() {
        return running;
    }

    /** Cancels the pending run, if any. */
    public void stop() {
        handler.removeCallbacks(task);
        running = false;
    }

    /** The task finished; the next run comes after {@code nextDelayMs}. */
    public void taskDone(long nextDelayMs) {
        handler.removeCallbacks(task);
        running = true;
        handler.postDelayed(task, nextDelayMs);
    }
}
