/*
 * Runs when a time-to-interactive tracking window ends. It turns the tracker's interactiveMillis
 * into a Timestamp and clears the window's listener. It then reports TimeToInteractive as the time
 * elapsed since the reporter's start time, along with TotalBlockingTime, and finally stops the
 * reporter's monitor and finishes the session observer.
 */
package app.pulse;

import com.yandex.pulse.mvi.MetricsReporter;
import com.yandex.pulse.mvi.Timestamp;
import com.yandex.pulse.mvi.tracker.TimeToInteractiveTracker;

public final class TimeToInteractiveListener implements tracking.TrackingWindow.Listener {
    public final TimeToInteractiveTracker tracker;

    public TimeToInteractiveListener(TimeToInteractiveTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onFinished() {
        tracker.interactiveTime = new Timestamp(tracker.interactiveMillis);
        // With the listener cleared, a later end of the same window does not report these metrics
        // a second time.
        tracker.trackingWindow.setListener(null);
        Timestamp interactiveTime = tracker.interactiveTime;
        long blockingTime = tracker.totalBlockingTime;
        MetricsReporter reporter = (MetricsReporter) tracker.host.listener;
        reporter.reportMetric("TimeToInteractive", interactiveTime.elapsedSince(reporter.getStartTime()), "", reporter.timeToInteractiveMetric);
        reporter.reportMetric("TotalBlockingTime", blockingTime, "", reporter.totalBlockingTimeMetric);
        reporter.monitor.stop();
        reporter.session.getObserver().finish();
    }
}
