/*
 * Runs when a tracking window finishes. Unless the tracker is continuous, it stops tracking, drops
 * all interaction states and cancels any queued flush. Then, if InteractionTimings yields a
 * latency, it reports that as InteractionToNextPaint and reports the interaction count as an
 * additional metric.
 */
package app.pulse;

import com.yandex.pulse.mvi.MetricsReporter;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;

import io.appmetrica.analytics.impl.Ve;

public final class ResponsivenessInteractionListener implements tracking.TrackingWindow.Listener {
    public final ResponsivenessTracker tracker;

    public ResponsivenessInteractionListener(ResponsivenessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onFinished() {
        if (!tracker.continuous) {
            tracker.tracking = false;
            tracker.states.clear();
            // Removing the flush callback and clearing flushPending together keep the flag in line
            // with no flush being queued.
            ResponsivenessTracker.ChoreographerHolder.choreographer.removeFrameCallback(tracker.flushCallback);
            tracker.flushPending = false;
        }
        InteractionTimings timings = (InteractionTimings) tracker.timings;
        // This is null when there are no durations and no interactions, so nothing is reported.
        // With no durations but at least one interaction, it is 1.
        Long latency = timings.getInteractionLatency();
        if (latency != null) {
            long inp = latency;
            int interactionCount = timings.interactionCount;
            MetricsReporter reporter = (MetricsReporter) tracker.host.listener;
            reporter.reportMetric("InteractionToNextPaint", inp, "", reporter.interactionToNextPaintMetric);
            // The environment value is passed as the key of the InteractionCount metric.
            String key = (String) reporter.environment.value;
            Ve metricaReporter = reporter.metricaReporter;
            reporter.metrica.reportAdditionalMetric(metricaReporter, "InteractionCount", interactionCount, "", key);
        }
    }
}
