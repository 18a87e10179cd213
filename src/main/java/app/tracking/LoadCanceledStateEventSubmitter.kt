/*
 * Reports a canceled load as Event.LOAD_CANCELED, built from the player's state, the track type
 * and an optional cancel code. submit calls g.a with EventType.EVENT, then builds a LoadCancelData
 * record whose alive field comes from PlayerAliveState.a(state). The record is wrapped by g and
 * passed to a.c or a.b, depending on l.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.LoadCancelData
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState
import ru.yandex.video.player.tracks.TrackType

class LoadCanceledStateEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val state: PlayerState,
    private val trackType: TrackType,
    private val cancelCode: Int?,
    private val options: EventTrackerImpl.a_3,
) {

    fun submit() = with(tracker) {
        val event = Event.LOAD_CANCELED
        val eventType = EventType.EVENT
        g.a(eventType)
        // A null cancelCode is passed into LoadCancelData unchanged. PlayerAliveState.a(state) is
        // evaluated when submit runs, not when the submitter is built.
        if (l) a.c(
            g(
                event = event,
                data = LoadCancelData(
                    alive = PlayerAliveState.a(state),
                    trackType = trackType,
                    cancelCode = cancelCode,
                ), options = options
            )
        )
        else a.b(
            g(
                event = event, data = LoadCancelData(
                    alive = PlayerAliveState.a(state),
                    trackType = trackType,
                    cancelCode = cancelCode,
                ), options = options
            )
        )
    }
}
