package app.framemetrics

import androidx.recyclerview.widget.RecyclerView

/**
 * Counts the frames drawn and the frames dropped while the feed list scrolls. The counting
 * [listener] is attached by the feed view and cancelled when that view stops.
 */
class FrameMetricsReporter : RecyclerView.OnScrollListener() {

    var listener: FrameMetricsListener? = null

    var isScrolling = false
        private set

    var frames = 0L
        private set

    var droppedFrames = 0L
        private set

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
    }

    /**
     * A frame that took [frameNanos] while scrolling; frames longer than one refresh interval
     * count as dropped.
     */
    fun onFrame(frameNanos: Long, frameIntervalNanos: Long) {
        if (!isScrolling) return
        frames++
        if (frameNanos > frameIntervalNanos) {
            droppedFrames += frameNanos / frameIntervalNanos
        }
    }
}
