/*
 * Detects long tasks on a given Looper by installing a Printer as its message logger. The Looper
 * prints a line before and after dispatching each message, and the time from a start line to the
 * next finish line is checked against the threshold. Tasks at or over the threshold are buffered
 * or delivered to the listener in the same way as in LongTaskMonitor.
 */
package longtask;

import app.callback.CallbackAdapter;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.Collections;

public final class LooperTaskMonitor implements TaskMonitor {
    public long dispatchStartTime;
    public CallbackAdapter listener;
    public ArrayList<LongTask> tasks = new ArrayList<>();
    public final MessageLogger printer;
    public final Looper looper;
    public final long thresholdMillis;

    // Times each message from the Looper's dispatch start and finish log lines
    public final class MessageLogger implements Printer {
        MessageLogger() {
        }

        @Override
        public final void println(String str) {
            // Only these line prefixes are matched; the rest of each line, which names the handler
            // and message, is ignored.
            String str2 = ">>>>> Dispatching to ";
            String str3 = "<<<<< Finished to ";
            long uptimeMillis = SystemClock.uptimeMillis();
            if (str.startsWith(str2)) {
                dispatchStartTime = uptimeMillis;
            } else if (str.startsWith(str3)) {
                // A start time of 0 means no dispatch has been seen yet, so a finish line that
                // arrives first is skipped.
                if (dispatchStartTime != 0) {
                    long j = uptimeMillis - dispatchStartTime;
                    // For example, a start at 5000, a finish at 5250 and a threshold of 200 give
                    // LongTask(5000, 250).
                    if (j >= thresholdMillis) {
                        LongTask longTask = new LongTask(dispatchStartTime, j);
                        if (listener == null) {
                            tasks.add(longTask);
                        } else {
                            CallbackAdapter currentListener = listener;
                            currentListener.processInteractionEvents(Collections.singletonList(longTask));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setListener(CallbackAdapter taskMonitorListener) {
        if (taskMonitorListener != null && this.tasks.size() > 0) {
            taskMonitorListener.processInteractionEvents(this.tasks);
            this.tasks = new ArrayList<>();
        }
        this.listener = taskMonitorListener;
    }

    public LooperTaskMonitor(Looper looper, long thresholdMillis) {
        this.looper = looper;
        this.thresholdMillis = thresholdMillis;
        this.printer = new MessageLogger();
    }

    @Override
    public final void start() {
        this.tasks = new ArrayList<>();
        // A Looper holds a single message logger, so this replaces any printer set earlier, and
        // stop() sets it back to null.
        this.looper.setMessageLogging(this.printer);
    }

    @Override
    public final void stop() {
        this.looper.setMessageLogging(null);
    }

}
