package base

import playback.tracking.PlaybackTracker
import ru.yandex.video.ott.impl.TrackingEventType
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs one of several callbacks chosen by [index], on [target] with [payload].
 */
class IndexedRunnable(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (index) {
            14 -> {
                // Heartbeat of a tracked playback: reports the content time played since the
                // previous heartbeat, then moves the mark to now.
                val tracker = target as PlaybackTracker
                val lastContentDuration = payload as AtomicLong
                val now = tracker.watchCounterContentDuration.elapsedMs()
                val event = tracker.baseEvent?.copy(TrackingEventType.HEARTBEAT_30S)
                event?.put(KEY_CONTENT_DURATION_DELTA, now - lastContentDuration.get())
                tracker.report(event)
                lastContentDuration.set(now)
            }
            else -> throw IllegalArgumentException("Unknown runnable index $index")
        }
    }

    companion object {
        const val KEY_CONTENT_DURATION_DELTA = "contentDurationDelta"
    }
}
