// Stand-in for the maker's pulse library (not available): the time-to-interactive tracker's state
// that the app's long-task callback reads and updates, with only those members.
package com.yandex.pulse.mvi.tracker

import android.os.Handler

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
    var totalBlockingTime = 0L
}
