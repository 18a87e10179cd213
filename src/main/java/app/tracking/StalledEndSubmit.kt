/*
 * Reports the end of a stall. submit records EventType.EVENT on tracker.g and builds the
 * STALLED_END event through a_2.d rather than a_2.g, passing the PlayerState and StalledState
 * directly instead of a prebuilt payload. tracker.l picks sendNow or send on tracker.a.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

/**
 * Submits a lifecycle event: STALLED_END.
 */
internal class StalledEndSubmit(
    private val tracker: a_2,
    private val playerState: PlayerState,
    private val stalledState: StalledState,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.STALLED_END
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        val options = options
        val stalledState = stalledState
        if (tracker.l) {
            // The a_2.d arguments are the same in both branches; only the receiving method
            // differs.
            tracker.a.sendNow(
                a_2.d(tracker, event, playerState, stalledState, options)
            )
        } else {
            tracker.a.send(
                a_2.d(tracker, event, playerState, stalledState, options)
            )
        }
    }
}
