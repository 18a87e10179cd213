/*
 * Common contract for the long-task monitors: attach a listener, start and stop.
 */
package longtask;

import app.callback.CallbackAdapter;

public interface TaskMonitor extends com.yandex.pulse.mvi.MetricsReporter.Monitor {
    void setListener(CallbackAdapter taskMonitorListener);
    void start();
    void stop();
}
