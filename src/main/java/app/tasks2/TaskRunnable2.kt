package app.tasks2

import playback.tracking.PlaybackTracker
import ru.yandex.video.ott.impl.TrackingEventType

/**
 * Runs one of several callbacks chosen by [kind] on [target]. Kind 11, which app/image4's
 * SharedPrefsBanStore posts on attach, is not here yet: that store does not compile so far.
 */
class TaskRunnable2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                // One more full minute of playing time.
                val tracker = target as PlaybackTracker
                tracker.report(tracker.baseEvent?.copy(TrackingEventType.WATCHED_MINUTE))
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
