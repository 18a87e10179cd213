// Stands in for the maker's pulse library (not available): a screen's MVI metrics reporter, with the
// members that the app's time-to-interactive listener calls. The metrics it is handed go to the
// analytics SDK stand-in's log (AppMetricaYandex.log) as "pulse NAME VALUE".
package com.yandex.pulse.mvi;

import io.appmetrica.analytics.AppMetricaYandex;

public class MetricsReporter {

    /** The screen's long-task monitor, which the reporter stops once its metrics are in. */
    public interface Monitor {
        void stop();
    }

    /** The screen's metrics session; its observer is finished when no more metrics will come. */
    public static final class Session {
        private final Observer observer = new Observer();

        public Observer getObserver() {
            return observer;
        }
    }

    /** Watches a session until it is finished. */
    public static final class Observer {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }

    public final Monitor monitor;
    public final Session session = new Session();
    public final String timeToInteractiveMetric = "TimeToInteractive";
    public final String totalBlockingTimeMetric = "TotalBlockingTime";
    private final Timestamp startTime;

    public MetricsReporter(Timestamp startTime, Monitor monitor) {
        this.startTime = startTime;
        this.monitor = monitor;
    }

    /** When the screen's start began (the app's start for a cold start). */
    public Timestamp getStartTime() {
        return startTime;
    }

    /** Hands a measured value of [name] (with the suffix of its histogram) to the analytics SDK. */
    public void reportMetric(String name, long value, String suffix, String histogram) {
        AppMetricaYandex.getLog().add("pulse " + histogram + suffix + " " + value);
    }
}
