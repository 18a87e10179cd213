// Stand-in for the maker's pulse library (not available): the time-to-interactive tracker's state
// that the app's long-task callback and time-to-interactive listener read and update, with only
// those members.
package com.yandex.pulse.mvi.tracker

import android.os.Handler
import android.os.Looper
import com.yandex.pulse.mvi.Timestamp
import tracking.TrackingWindow

/**
 * Measures when a screen becomes interactive: after the first contentful paint it sums the blocking
 * time of long tasks and waits for a quiet window with no long task; message 0 on [handler] fires
 * when the window has passed, and ends [trackingWindow] with the end of the last long task (or the
 * paint) as the interactive time.
 */
class TimeToInteractiveTracker(
    val quietWindowMs: Long,
    val blockingThreshold: Long,
    val countOverlapping: Boolean,
    @JvmField val host: Host,
) {
    /** The first contentful paint, in uptime milliseconds. */
    class ContentfulPaint(val uptimeMillis: Long)

    /** Who the tracker reports to: [listener] is the screen's metrics reporter. */
    class Host(@JvmField val listener: Any)

    @Volatile
    var contentfulPaint: ContentfulPaint? = null

    /** The end of the last long task seen inside the quiet window, in uptime milliseconds. */
    var lastTaskEnd = 0L

    /** The summed time that long tasks blocked the main thread after the paint. */
    @JvmField
    var totalBlockingTime = 0L

    @JvmField
    var interactiveMillis = 0L

    @JvmField
    var interactiveTime: Timestamp? = null

    @JvmField
    val trackingWindow = TrackingWindow()

    val handler = Handler(Looper.getMainLooper()) { message ->
        val paint = contentfulPaint
        if (message.what == 0 && paint != null) {
            interactiveMillis = maxOf(paint.uptimeMillis, lastTaskEnd)
            trackingWindow.finish()
        }
        true
    }

    /** The first contentful paint at [uptimeMillis]: the quiet window starts. */
    fun onContentfulPaint(uptimeMillis: Long) {
        contentfulPaint = ContentfulPaint(uptimeMillis)
        handler.sendEmptyMessageDelayed(0, quietWindowMs)
    }
}
