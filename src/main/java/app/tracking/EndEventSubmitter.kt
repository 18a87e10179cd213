/*
 * Reports playback end through an EventTrackerImpl, taking the video type and data from a
 * PlayerState. submit calls g.a with EventType.EVENT, then builds the record with i and passes it
 * to a.c or a.b.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.EventType

class EndEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val state: PlayerState,
    private val options: EventTrackerImpl.a_3,
) {

    fun submit() = with(tracker) {
        val eventType = EventType.EVENT
        g.a(eventType)
        // The event is named by the literal "End" passed to i, not by an Event constant as in the
        // other submitters.
        if (l) a.c(
            i(
                eventName = "End",
                videoType = state.videoType,
                data = f(state),
                options = options
            )
        )
        else a.b(
            i(
                eventName = "End",
                videoType = state.videoType,
                data = f(state),
                options = options
            )
        )
    }
}
