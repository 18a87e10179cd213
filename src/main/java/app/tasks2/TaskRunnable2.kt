package app.tasks2

import app.image4.SharedPrefsBanStore
import playback.tracking.PlaybackTracker
import ru.yandex.video.ott.impl.TrackingEventType

/**
 * Runs one of several callbacks chosen by [kind] on [target]: 7 counts a watched minute, 11 restores
 * the persisted bans of app/image4's SharedPrefsBanStore when it is attached.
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
                // The ban store was attached: bans that earlier runs persisted come back into memory.
                val store = target as SharedPrefsBanStore
                for ((url, until) in store.prefs.all) if (until is Long) store.bannedUntil.putIfAbsent(url, until)
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
