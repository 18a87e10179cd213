/*
 * Reports startup metrics for the main activity screen: a first-frame moment and a fully-drawn
 * moment, each sent at most once per instance to the events reporter and mirrored as
 * startup-latency histograms. Screen and component draw notifications register ViewDrawnListener
 * callbacks. The two flags, checked both before registering and inside each callback, keep
 * repeated notifications from reporting twice. Reporting the first frame also starts
 * time-to-interactive tracking, measured from the base timestamp of the current startup type.
 */
package app.metrics

import android.view.View
import app.histogram.HistogramReporter
import app.mvi.MviLifecycleListener
import app.measure.reportStartupLatency
import app.ui2.ViewDrawnListener
import com.yandex.rhythm.MainActivity
import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.MviScreen
import io.appmetrica.analytics.MviTimestamp
import android.os.SystemClock
import app.callback.CallbackAdapter
import app.pulse.TimeToInteractiveListener
import com.yandex.pulse.mvi.MetricsReporter
import com.yandex.pulse.mvi.Timestamp
import com.yandex.pulse.mvi.tracker.TimeToInteractiveTracker
import longtask.LongTaskMonitor

class MviLifecycleReporter internal constructor(
    val activity: MainActivity,
    val mviEventsReporter: MviReporter,
    val startupInfoCollector: StartupInfoCollector,
    val baseMviTimestamp: MviTimestamps,
    internal val histogramReporter: HistogramReporter,
) : MviLifecycleListener {
    /**
     * Set only inside draw callbacks, and also checked before registering, since several callbacks
     * may be pending at once.
     */
    private var firstFrameReported = false
    private var fullyDrawnReported = false
    val screen: MviScreen.Activity = MviScreen.Activity(activity)
    var stopped = false
    var hidden = false

    override fun onScreenDrawn(view: View, screenName: String) {
        when (startupInfoCollector.startupType) {
            // A hot start has no separate first-frame phase: the screen is treated as a component,
            // so first frame and fully drawn are reported from the same callback.
            MviMetricsReporter.StartupType.HOT -> {
                onComponentDrawn(view, screenName)
            }

            else -> {
                if (firstFrameReported)
                    return
                ViewDrawnListener(view) {
                    // Checked again because callbacks registered by earlier calls may fire first,
                    // or onComponentDrawn may already have reported the first frame.
                    if (!firstFrameReported) {
                        firstFrameReported = true
                        mviEventsReporter.onFirstFrameDrawn(
                            screen,
                            MviTimestamp.now(),
                        )
                        trackTimeToInteractive()
                        histogramReporter.reportStartupLatency("FirstFrameDrawn.$screenName")
                    }
                }
            }
        }
    }

    override fun onComponentDrawn(view: View, componentName: String) {
        if (fullyDrawnReported)
            return
        ViewDrawnListener(view) {
            if (!fullyDrawnReported) {
                // Fully drawn can arrive before the screen's first frame, and then the first frame
                // is reported first, at the same moment, so the fully-drawn event never precedes
                // it. No FirstFrameDrawn histogram is sent on this path.
                if (!firstFrameReported) {
                    mviEventsReporter.onFirstFrameDrawn(
                        screen,
                        MviTimestamp.now(),
                    )
                    firstFrameReported = true
                    trackTimeToInteractive()
                }
                fullyDrawnReported = true
                mviEventsReporter.onFullyDrawn(
                    screen,
                    MviTimestamp.now(),
                )
                histogramReporter.reportStartupLatency("FullContentDrawn.$componentName")
            }
        }
    }

    /**
     * From the first frame on, the long-task monitor feeds the pulse time-to-interactive tracker,
     * whose listener reports the time to interactive and total blocking time once the main thread
     * has been quiet for the tracker's window.
     */
    private fun trackTimeToInteractive() {
        val monitor = LongTaskMonitor(LONG_TASK_MILLIS)
        // Time to interactive is measured from the startup type's base moment, for example
        // activity start for a hot start, so the timestamp for that type must already be assigned.
        val start = baseMviTimestamp.timestampFor(startupInfoCollector.startupType).uptimeMillis
        val tracker = TimeToInteractiveTracker(QUIET_WINDOW_MILLIS, LONG_TASK_MILLIS, true, TimeToInteractiveTracker.Host(MetricsReporter(Timestamp(start), monitor)))
        tracker.trackingWindow.setListener(TimeToInteractiveListener(tracker))
        monitor.setListener(CallbackAdapter(0, tracker))
        // The contentful paint is the current uptime, the moment the first frame was reported. The
        // monitor starts only after both listeners are attached.
        tracker.onContentfulPaint(SystemClock.uptimeMillis())
        monitor.start()
    }

    /** The list items' report that their content is drawn: the same as [onComponentDrawn]. */
    fun reportFullContentDrawnIfNeeded(view: View, componentName: String) = onComponentDrawn(view, componentName)

    private companion object {
        /** A main-thread task this long or longer blocks input (the web's long-task threshold). */
        const val LONG_TASK_MILLIS = 50L

        /** The time with no long task after which the screen counts as interactive. */
        const val QUIET_WINDOW_MILLIS = 5000L
    }
}
