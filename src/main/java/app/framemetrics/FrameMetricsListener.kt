/*
 * Measures frame gaps: the listener posts itself to the Choreographer when created and posts again
 * after each frame. Every frame after the first hands the gap since the previous one and the
 * display's refresh interval to the reporter. cancel stops this.
 */
package app.framemetrics

import android.view.Choreographer
import android.view.View

/**
 * Follows the frames of [view]'s display with a [Choreographer] callback and hands each frame's
 * duration to [reporter], until [cancel].
 */
class FrameMetricsListener(
    val view: View,
    val reporter: FrameMetricsReporter,
) : Choreographer.FrameCallback {

    private val choreographer: Choreographer = Choreographer.getInstance()
    private var lastFrameNanos = 0L
    private var cancelled = false

    init {
        choreographer.postFrameCallback(this)
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (cancelled) return
        // Without a display the interval falls back to 60 Hz, 1_000_000_000 / 60 ≈ 16_666_666 ns.
        val refreshRate = view.display?.refreshRate ?: 60f
        val intervalNanos = (1_000_000_000L / refreshRate).toLong()
        // The first frame has no previous time, so it only records its own.
        if (lastFrameNanos != 0L) {
            reporter.onFrame(frameTimeNanos - lastFrameNanos, intervalNanos)
        }
        lastFrameNanos = frameTimeNanos
        // A posted frame callback runs once, so it must be posted again for each frame.
        choreographer.postFrameCallback(this)
    }

    fun cancel() {
        cancelled = true
        choreographer.removeFrameCallback(this)
    }
}
