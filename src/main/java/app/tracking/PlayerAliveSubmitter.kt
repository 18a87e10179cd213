/*
 * Posts a PLAYER_ALIVE event carrying the given watch periods. submit reports the EVENT type to
 * tracker.g, then posts through tracker.a, synchronously when tracker.l is true and asynchronously
 * otherwise; the payload is built the same way in both branches.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.PlayerAliveData

class PlayerAliveSubmitter(
    private val tracker: EventTrackerImpl,
    private val playerState: PlayerState,
    private val watchPeriods: List<*>,
    private val extras: EventTrackerImpl.a_3
) {

    fun submit() {
        val event = Event.PLAYER_ALIVE
        val eventType = EventType.EVENT

        tracker.g.a(eventType)
        val postType = tracker.a

        if (tracker.l) {
            val videoType = playerState.videoType
            // The list is star-projected and passed on unchecked, so any list, an empty one
            // included, is accepted.
            val data = PlayerAliveData(watchPeriods)
            // EventTrackerImpl.g receives the Event constant itself rather than its name, plus the
            // video type and data, with null in the two other slots.
            postType.postSync(
                EventTrackerImpl.g(
                    tracker,
                    event,
                    null,
                    videoType,
                    null,
                    data,
                    extras,
                    10
                )
            )
        } else {
            val videoType = playerState.videoType
            val data = PlayerAliveData(watchPeriods)
            postType.postAsync(
                EventTrackerImpl.g(
                    tracker,
                    event,
                    null,
                    videoType,
                    null,
                    data,
                    extras,
                    10
                )
            )
        }
    }
}
