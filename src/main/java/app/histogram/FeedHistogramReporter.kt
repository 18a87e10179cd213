package app.histogram

import android.os.SystemClock
import android.util.Log

/**
 * Follows how far a feed screen has got in showing its first post: waiting for the first content,
 * then for the full content (e.g. the first video playing), then complete. [report] records the
 * time since the reporter was created under an event name and the kind of item shown.
 */
class FeedHistogramReporter(
    private val clock: () -> Long = SystemClock::elapsedRealtime,
) {
    enum class State {
        WAITING_FIRST_CONTENT,
        WAITING_FULL_CONTENT,
        COMPLETE,
    }

    private val startMs = clock()

    @Volatile
    var state: State = State.WAITING_FIRST_CONTENT

    fun isInState(state: State): Boolean = this.state == state

    fun report(event: String, uiItem: String) {
        Log.i(TAG, "$event.$uiItem: ${clock() - startMs} ms")
    }

    private companion object {
        const val TAG = "FeedHistogram"
    }
}
