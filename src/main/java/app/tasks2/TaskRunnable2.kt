package app.tasks2

import app.image4.SharedPrefsBanStore
import playback.tracking.PlaybackTracker
import ru.yandex.video.ott.impl.TrackingEventType

/**
 * Runs one of several callbacks chosen by [kind] on [target].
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
            11 -> {
                // Loads the persisted bans that have not expired yet into memory.
                val store = target as SharedPrefsBanStore
                val now = System.currentTimeMillis()
                for ((request, until) in store.prefs.all) {
                    if (until is Long && until > now) {
                        store.bannedUntil.putIfAbsent(request, until)
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
