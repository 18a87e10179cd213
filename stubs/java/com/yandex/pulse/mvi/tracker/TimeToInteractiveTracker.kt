// Stand-in for the maker's pulse library (not available): the time-to-interactive tracker's state
// that the app's long-task callback and window listener read and update, with only those members.
package com.yandex.pulse.mvi.tracker

import android.os.Handler
import com.yandex.pulse.mvi.Timestamp
import tracking.TrackingWindow

/**
 * Measures when a screen becomes interactive: after the first contentful paint it sums the blocking
 * time of long tasks and waits for a quiet window with no long task; message 0 on [handler] fires
 * when the window has passed.
 */
class TimeToInteractiveTracker(
    val quietWindowMs: Long,
    val blockingThreshold: Long,
    val countOverlapping: Boolean,
    val handler: Handler,
) {
    /** The first contentful paint, in uptime milliseconds. */
    class ContentfulPaint(val uptimeMillis: Long)

    @Volatile
    var contentfulPaint: ContentfulPaint? = null

    /** The end of the last long task seen inside the quiet window, in uptime milliseconds. */
    var lastTaskEnd = 0L

    /** The summed time that long tasks blocked the main thread after the paint. */
    @JvmField
    var totalBlockingTime = 0L

    /** When the screen became interactive, in uptime milliseconds, and as a time stamp once fixed. */
    @JvmField
    var interactiveMillis = 0L
    @JvmField
    var interactiveTime: Timestamp? = null

    /** The window that the tracker measures in, and the host whose listener gets its metrics. */
    @JvmField
    val trackingWindow = TrackingWindow()
    @JvmField
    val host = TrackerHost()
}
