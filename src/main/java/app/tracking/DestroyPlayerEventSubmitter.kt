/*
 * Reports the player being destroyed as Event.DESTROY_PLAYER through an EventTrackerImpl. The
 * video type and the data come from the PlayerState given at construction. submit calls g.a with
 * EventType.EVENT before building the record with g.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class DestroyPlayerEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val state: PlayerState,
    private val options: EventTrackerImpl.a_3,
) {

    fun submit() = with(tracker) {
        val event = Event.DESTROY_PLAYER
        val eventType = EventType.EVENT
        g.a(eventType)
        // f(state) runs only inside the branch that is taken, so it is called once per submit; l
        // picks a.c or a.b.
        if (l) a.c(
            g(
                event = event,
                videoType = state.videoType,
                data = f(state),
                options = options
            )
        )
        else a.b(
            g(
                event = event,
                videoType = state.videoType,
                data = f(state),
                options = options
            )
        )
    }
}
