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

class MviLifecycleReporter internal constructor(
    val activity: MainActivity,
    val mviEventsReporter: MviReporter,
    val startupInfoCollector: StartupInfoCollector,
    val baseMviTimestamp: MviTimestamps,
    internal val histogramReporter: HistogramReporter,
) : MviLifecycleListener {
    private var firstFrameReported = false
    private var fullyDrawnReported = false
    val screen: MviScreen.Activity = MviScreen.Activity(activity)
    var stopped = false
    var hidden = false

    /**
     * Hot starts report directly as fully drawn; other starts report only the first frame, once.
     */
    override fun onScreenDrawn(view: View, screenName: String) {
        when (startupInfoCollector.startupType) {
            MviMetricsReporter.StartupType.HOT -> {
                onComponentDrawn(view, screenName)
            }

            else -> {
                if (firstFrameReported)
                    return
                // The flag is checked again inside the callback because several listeners may be
                // registered before the first draw.
                ViewDrawnListener(view) {
                    if (!firstFrameReported) {
                        firstFrameReported = true
                        mviEventsReporter.onFirstFrameDrawn(
                            screen,
                            MviTimestamp.now(),
                        )
                        histogramReporter.reportStartupLatency("FirstFrameDrawn.$screenName")
                    }
                }
            }
        }
    }

    /**
     * Reports fully drawn once; if no first frame was reported yet, it is sent first so the two
     * events keep their order.
     */
    override fun onComponentDrawn(view: View, componentName: String) {
        if (fullyDrawnReported)
            return
        ViewDrawnListener(view) {
            if (!fullyDrawnReported) {
                if (!firstFrameReported) {
                    mviEventsReporter.onFirstFrameDrawn(
                        screen,
                        MviTimestamp.now(),
                    )
                    firstFrameReported = true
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

    /** The list items' report that their content is drawn: the same as [onComponentDrawn]. */
    fun reportFullContentDrawnIfNeeded(view: View, componentName: String) = onComponentDrawn(view, componentName)
}
