// Stands in for the maker's pulse library (not available): the MVI metrics reporter that the app's
// trackers hand their metrics to. It keeps each metric in its histogram, writes it to the analytics
// SDK stand-in's log (AppMetricaYandex.log) as "pulse NAME VALUE", and hands the additional ones to
// AppMetrica's reporter; only the members the app reads or calls.
package com.yandex.pulse.mvi;

import io.appmetrica.analytics.AppMetricaYandex;
import io.appmetrica.analytics.impl.Ve;

import java.util.ArrayList;
import java.util.List;

public class MetricsReporter {

    /** The samples of one metric, each with its label. */
    public static final class Histogram {
        public final String name;
        public final List<Long> samples = new ArrayList<>();
        public final List<String> labels = new ArrayList<>();

        public Histogram(String name) {
            this.name = name;
        }
    }

    /** The environment that additional metrics are reported under. */
    public static final class Environment {
        public volatile Object value;
    }

    /** The screen's long-task monitor, which the reporter stops once its metrics are in. */
    public interface Monitor {
        void stop();
    }

    /** The observer of the measuring session, finished once its metrics are reported. */
    public static final class SessionObserver {
        public volatile boolean finished;

        public void finish() {
            finished = true;
        }
    }

    /** The measuring session. */
    public static final class Session {
        private final SessionObserver observer = new SessionObserver();

        public SessionObserver getObserver() {
            return observer;
        }
    }

    /** Hands additional metrics to AppMetrica's reporter. */
    public static final class Metrica {
        public void reportAdditionalMetric(Ve reporter, String name, long value, String label, String environment) {
            reporter.reportAdditionalMetric(name, value, label, environment);
        }
    }

    public final Histogram firstInputDelayMetric = new Histogram("FirstInputDelay");
    public final Histogram interactionToNextPaintMetric = new Histogram("InteractionToNextPaint");
    public final Histogram timeToInteractiveMetric = new Histogram("TimeToInteractive");
    public final Histogram totalBlockingTimeMetric = new Histogram("TotalBlockingTime");
    public final Environment environment = new Environment();
    public final Monitor monitor;
    public final Session session = new Session();
    public final Metrica metrica = new Metrica();
    public final Ve metricaReporter;
    private final Timestamp startTime;

    public MetricsReporter(Timestamp startTime, Ve metricaReporter, String environment, Monitor monitor) {
        this.startTime = startTime;
        this.metricaReporter = metricaReporter;
        this.environment.value = environment;
        this.monitor = monitor;
    }

    public MetricsReporter(Timestamp startTime, Monitor monitor) {
        this(startTime, null, null, monitor);
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    /** Keeps the value, with its label, in the metric's histogram, and hands it to the analytics SDK. */
    public void reportMetric(String name, long value, String label, Histogram histogram) {
        synchronized (histogram) {
            histogram.samples.add(value);
            histogram.labels.add(label);
        }
        AppMetricaYandex.getLog().add("pulse " + histogram.name + label + " " + value);
    }
}
